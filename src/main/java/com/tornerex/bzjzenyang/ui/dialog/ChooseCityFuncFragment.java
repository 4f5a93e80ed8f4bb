package com.tornerex.bzjzenyang.ui.dialog;

import com.briberen.generalibrary.ui.dialog.AlertDialogFragment;

/**
 * 首页功能提示框(切换城市、前往安装、唤起应用): 标题、内容与确定/取消
 */
public class ChooseCityFuncFragment extends AlertDialogFragment {
}
