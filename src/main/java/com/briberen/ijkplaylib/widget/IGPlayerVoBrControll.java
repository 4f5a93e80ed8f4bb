/*
 * Controller contract adding brightness-slide feedback to the shared base callbacks.
 */
package com.briberen.ijkplaylib.widget;

public interface IGPlayerVoBrControll extends IGPlayBaseController {


    public void onBrightnessSlide(float percent);


}
