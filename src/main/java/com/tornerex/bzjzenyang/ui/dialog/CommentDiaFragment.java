/*
 * Shows a bottom-sheet comment box whose send button posts the typed text as a comment on a news
 * item, or as a reply when a comment id is set. The host calls setInfo to supply the news id and
 * optional comment id, and may register a SendComment listener that can veto a send and is told of
 * success and of the end of each request. A voice button opens SpeakActivity for a result whose
 * text replaces the input, and a text watcher keeps a live character count. Sending needs a
 * logged-in user; otherwise LoginActivity is started for a result and nothing is posted.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseBottomSheetFrag;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.activities.SpeakActivity;
import com.tornerex.bzjzenyang.ui.utils.KeyBoardUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * @Description 输入评论栏
 */
public class CommentDiaFragment extends BaseBottomSheetFrag implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult here acts only on
     * REQUEST_CODE_VOICE.
     */
    public static final int REQUEST_CODE_VOICE = 3;
    public static final int REQUEST_CODE_LOGIN = 5;
    private CustomFontEditText comment_ct;
    private ImageView voice;
    private CustomFontTextView send, count;
    /**
     * When true, every click on send or voice only shows a toast and does nothing else.
     */
    private boolean isLuzhow = false;

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    private int types;

    public boolean isLuzhow() {
        return isLuzhow;
    }

    public void setLuzhow(boolean luzhow) {
        isLuzhow = luzhow;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    /**
     * Sent as the commentType request parameter; stays 0 unless setCommentType is called.
     */
    private int commentType;
    @Override
    public int getLayoutResId() {
        return R.layout.dia_comment_fragment;
    }

    /**
     * Set by setInfo; an empty newsId blocks sending, and a null or empty commentId makes the send
     * a top-level comment rather than a reply.
     */
    private String newsId;
    private String commentId;
    private SendComment sendComment;

    public SendComment getSendComment() {
        return sendComment;
    }

    public CommentDiaFragment setSendComment(SendComment sendComment) {
        this.sendComment = sendComment;
        return this;
    }

    /**
     * Simulates a tap on send, so the current input goes through onClick again and the same
     * disabled, empty-text and login checks apply before anything is posted.
     */
    public void onLoginSuc() {
        send.callOnClick();
    }

    /**
     * 获取本机ip地址
     */
    public String getLocalIpAddress() {
        // Walks every interface and each of its addresses in enumeration order and returns the
        // first one that is IPv4 and not loopback, so IPv6 and loopback addresses are skipped;
        // returns null when none qualify or the interface list can't be read.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(getClass().getName(), ex.toString());
        }
        return null;
    }

    @Override
    public void initView() {
        comment_ct = (CustomFontEditText) rootView.findViewById(R.id.dia_comment_fragment_write_comment);
        voice = (ImageView) rootView.findViewById(R.id.dia_comment_fragment_voice);
        send = (CustomFontTextView) rootView.findViewById(R.id.dia_comment_fragment_write_send);
        count = (CustomFontTextView) rootView.findViewById(R.id.comment_fragment_count);
        // The watcher attached here is detached again in onDismiss.
        send.setOnClickListener(this);
        voice.setOnClickListener(this);
        comment_ct.addTextChangedListener(watcher);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        if (isLuzhow) {
            toast(R.string.cannot_input_comment);
            return;
        }
        if (v == send) {
            // Empty text stops here with a toast; whitespace-only text is not empty to
            // TextUtils.isEmpty and goes on to be sent.
            String comment = comment_ct.getText().toString();
            if (TextUtils.isEmpty(comment)) {
                toast(R.string.please_input_comment);
                return;
            }
            sendComments(comment);
            // The keyboard is closed even when sendComments returned false, for example when it
            // opened the login screen instead.
            KeyBoardUtils.closeKeyboard(getActivity());
        } else if (v == voice) {

            // The spoken text comes back through onActivityResult under REQUEST_CODE_VOICE.
            Intent intent = new Intent(getActivity(),SpeakActivity.class);

            startActivityForResult(intent, REQUEST_CODE_VOICE);


        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The count is plain String length, so a 600-character input shows 600 and triggers
            // the toast, but the text is not trimmed and sending is not blocked.
            int len = getStrLength(s.toString());
            count.setText(getString(R.string.comment_litmit_,len));
            if (len > 500)
                toast(R.string.only_500_word);
        }
    };

    private int getStrLength(String str) {
        if (str == null) {
            return 0;
        } else {
            return str.length();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the voice request is handled; the text under "search_key" replaces the input rather
        // than appending to it, and a null intent or empty text leaves the input unchanged.
        if (requestCode == REQUEST_CODE_VOICE) {
            // 语音返回的结果
            if (null != data) {

                String text_msg = data.getStringExtra("search_key");

                if (!TextUtils.isEmpty(text_msg)) {

                    comment_ct.setText(text_msg);

                }
            }

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removing the watcher before clearing keeps setText("") from running afterTextChanged on
        // a closing dialog. commentId is reset afterwards, so a later show without setInfo posts a
        // top-level comment.
        comment_ct.removeTextChangedListener(watcher);
        comment_ct.setText("");
        super.onDismiss(dialog);
        commentId = null;
    }
    /**
     * Validates, then posts asynchronously; returns true once the request is handed off, and false
     * when it stopped early for an empty newsId, a logged-out user (login is started instead) or a
     * veto from onCommentSendPrepare. The server's answer arrives later in the callback, not in
     * this return value.
     */
    protected boolean sendComments(final String comment) {
        if (TextUtils.isEmpty(newsId)) {
            toast("数据错误");
            return false;
        }
        if (!UserManager.isLoginS()) {
            startActivityForResult(new Intent(getContext(), LoginActivity.class), REQUEST_CODE_LOGIN);
            return false;
        }
        boolean comment_type = TextUtils.isEmpty(commentId);
        // 221: comment on the news, 222: reply to a comment
        final int mode = comment_type ? 221 : 222;
        // A false from onCommentSendPrepare aborts before the progress dialog is shown, so nothing
        // needs closing.
        if (sendComment != null) {
            if (!sendComment.onCommentSendPrepare(mode)) {
                return false;
            }
        }
        showProgress("正在发送评论...");
        ParamsEditor paramsEditor = new ParamsEditor();
        // commentId is sent only for replies; for a top-level comment it is left out.
        if (!comment_type) {
            paramsEditor.put("commentId", commentId);
        }
        paramsEditor.put("commentText", comment);
        paramsEditor.put("commentType", commentType);
        // The ip parameter is omitted when no IPv4 address is found.
        String ip = getLocalIpAddress();
        if (!TextUtils.isEmpty(ip))
            paramsEditor.put("ip", ip);
        paramsEditor.put("siteNumber", "405");
        paramsEditor.put("sourceId", newsId);
        paramsEditor.put("userId", UserManager.getInstance().getUser().getUserId());
        String token = UserManager.getInstance().getToken();
        // Parameters are encrypted with the user's token before posting, and the reply is parsed
        // as a SingleResult.
        NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "sendCommentToNews", paramsEditor.getEncryptedParams(token), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            // Stays false unless onSuc sees a successful result; onEnd passes it to
            // onCommentSendFinish.
            private boolean isSuc;
            @Override
            public void onSuc(SingleResult result) {
                // On success the input is cleared, the listener told, progress closed and the
                // sheet dismissed; a null or failed result only closes progress and toasts,
                // returning before isSuc is set or the statistics log is written.
                if (result != null && result.isSuccess()) {
                    toast(R.string.comment_suc_wait);
                    comment_ct.setText("");
                    if (sendComment != null) {
                        sendComment.onCommentSendSuccess(mode);
                    }
                    closeProgress();
                    dismissAllowingStateLoss();
                } else {
                    closeProgress();
                    toast("评论发送失败");
                    return;
                }
                isSuc = true;
                //上传评论统计
                if (UserManager.isLoginS()){
                    StatisticsMainInit.commentaryLog(UserManager.getInstance().getUser().getPhoneNumber(),newsId,TextUtils.isEmpty(conmmentTitle)?"":conmmentTitle,comment);
                }else {
                    StatisticsMainInit.commentaryLog("",newsId,TextUtils.isEmpty(conmmentTitle)?"":conmmentTitle,comment);

                }

            }



            @Override
            public void onError(Throwable e, String errMsg, int errCode) {
                // The error path closes progress and shows the server's message; isSuc stays
                // false.
                super.onError(e, errMsg, errCode);
                closeProgress();
                JLog.e("===errMsg=="+errMsg);
                toast(errMsg);

            }

            @Override
            public void onEnd() {
                // onCommentSendFinish gets the mode chosen before the request and whether it
                // succeeded.
                super.onEnd();
                if (sendComment != null) {
                    sendComment.onCommentSendFinish(mode, isSuc);
                }
            }
        });
        return true;
    }

    private String conmmentTitle;
    /**
     * The three-argument form also sets the title used in the statistics log; the two-argument
     * form leaves any earlier title in place.
     */
    public void setInfo(String newsId, String commentId, String contentTitle) {
        this.newsId = newsId;
        this.commentId = commentId;
        conmmentTitle = contentTitle;
    }

    public void setInfo(String newsId, String id) {
        this.newsId = newsId;
        this.commentId = id;
    }

    /**
     * mode is 221 for a new comment or 222 for a reply, as chosen in sendComments.
     */
    public interface SendComment {
        boolean onCommentSendPrepare(int mode);

        void onCommentSendFinish(int mode, boolean isSuccess);

        void onCommentSendSuccess(int mode);
    }
}
