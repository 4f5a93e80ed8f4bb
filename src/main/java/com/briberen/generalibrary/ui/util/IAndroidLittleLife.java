/*
 * Lifecycle hooks returning int codes on resume, pause and destroy, plus manager membership and
 * lifecycle-mode setters.
 */
package com.briberen.generalibrary.ui.util;

public interface IAndroidLittleLife {

    /**
     * onResume
     * 是否需要恢复展示
     */
    int onIResume();

    /**
     * onPause
     * 是否需要暂停展示
     */
    int onIPause();

    /**
     * onDestory
     * 是否要保存数据
     */
    int onIDestory();

    void setHasInManager(boolean hasInManager);

    boolean hasInManager();

    void setLifeMode(int lifeMode);
}
