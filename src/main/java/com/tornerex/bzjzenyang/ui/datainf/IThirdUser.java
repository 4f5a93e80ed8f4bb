/*
 * Exposes a third-party user's id, icon and name as strings.
 */
package com.tornerex.bzjzenyang.ui.datainf;

public  interface IThirdUser{

    public  String getThrUserId() ;

    public  String getThrUserIcon();

    public  String getThrUserName();
}
