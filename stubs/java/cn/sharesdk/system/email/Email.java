// Stands in for ShareSDK's e-mail platform: only its name, which ShareSDK.getPlatform takes.
package cn.sharesdk.system.email;

public class Email {
    public static final String NAME = "Email";
}
