/*
 * Remote-control panel for live playback. Each button vibrates briefly, then either sends an app
 * broadcast or toggles mute on the shared GSYVideoManager. The broadcasts change the source up or
 * down, shift time left or right, or return to live. The vibrator is fetched in init, which must
 * run before any click.
 */
package com.cydatia.tlmovie.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.view.IconFontView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.Objects;

public class LivePlayControlFragment extends BaseFragment {

    @BindView(R.id.ifv_mute)
    IconFontView mIfvMute;

    /**
     * Local copy of the mute state; it starts false and never reads the player's current setting.
     */
    private boolean isMute = false;
    //声明一个振动器对象
    private Vibrator vibrator;

    @Override
    protected void init() {
        // 获取系统的振动器服务
        vibrator = (Vibrator) Objects.requireNonNull(getActivity()).getSystemService(Context.VIBRATOR_SERVICE);
    }


    @OnClick({R.id.if_control_left, R.id.if_control_top, R.id.if_control_right, R.id.if_control_bottom, R.id.ifv_mute, R.id.back_live})
    public void onClick(View view) {
        // Runs for every button, before its action.
        vibrate();
        switch (view.getId()) {
            case R.id.if_control_left:
                // Left and right send the same action and differ only in the isLeft extra.
                sendTimeShiftBroadcast(true);
                break;
            case R.id.if_control_top:
                // Top sends isLast true and bottom sends false, on the same action.
                sendChangeUrlBroadcast(true);
                break;
            case R.id.if_control_right:
                sendTimeShiftBroadcast(false);
                break;
            case R.id.if_control_bottom:
                sendChangeUrlBroadcast(false);
                break;
            case R.id.ifv_mute:
                isMute = !isMute;
                GSYVideoManager.instance().setNeedMute(isMute);
                // The icon turns red while muted and back to black_e4 when sound is on.
                mIfvMute.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), isMute ? R.color.red : R.color.black_e4));
                break;
            case R.id.back_live:
                sendBackToLiveBroadcast();
                break;
        }
    }

    /**
     * 跳转源
     */
    private void sendChangeUrlBroadcast(boolean isLast) {
        Intent intent = new Intent("com.cydatia.broadcast_live_url_change");
        intent.putExtra("isLast", isLast);
        Objects.requireNonNull(getActivity()).sendBroadcast(intent);
    }

    /**
     * 返回直播
     */
    private void sendBackToLiveBroadcast() {
        Intent intent = new Intent("com.cydatia.return.live");
        Objects.requireNonNull(getActivity()).sendBroadcast(intent);
    }

    /**
     * 时移
     */
    private void sendTimeShiftBroadcast(boolean isLeft) {
        Intent intent = new Intent("com.cydatia.broadcast_live_time_shift");
        intent.putExtra("isLeft", isLeft);
        Objects.requireNonNull(getActivity()).sendBroadcast(intent);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_live_play_control;
    }

    private void vibrate() {
        // Vibrates for 13 milliseconds.
        vibrator.vibrate(13);
    }

}
