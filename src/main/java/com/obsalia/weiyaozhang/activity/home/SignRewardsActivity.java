/*
 * Shows the user's daily sign-in progress, and signs in for the day when the screen opens.
 * initView sends a GET to /user/sign. Its callback fills in the title and message and draws four
 * steps as done or to do. When signed_today is 0, the callback repeats the request as a POST,
 * whose answer is drawn by the same callback. The step views are held in parallel arrays, so one
 * loop handles the icon, connector line and label at each index.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;

import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * 签到有礼: the four steps of the user's run of daily sign-ins, with the server's title and message;
 * opening the screen signs in for the day.
 */
public class SignRewardsActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * Icons of steps 1 to 4. vw2 to vw4 are the lines leading into steps 2 to 4.
     */
    @BindView(R.id.iva1)
    ImageView iva1;
    @BindView(R.id.vw2)
    View vw2;
    @BindView(R.id.iva2)
    ImageView iva2;
    @BindView(R.id.vw3)
    View vw3;
    @BindView(R.id.iva3)
    ImageView iva3;
    @BindView(R.id.vw4)
    View vw4;
    @BindView(R.id.iva4)
    ImageView iva4;
    /**
     * Labels of the four steps, each showing the step's name and reward on two lines.
     */
    @BindView(R.id.tva1)
    TextView tva1;
    @BindView(R.id.tva2)
    TextView tva2;
    @BindView(R.id.tva3)
    TextView tva3;
    @BindView(R.id.tva4)
    TextView tva4;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getContentViewId() {
        return R.layout.activity_sign_rewards;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("签到有礼", R.color.color_EE8B3B);
        // Reading first means a revisit on a day already signed sends no POST. The POST follows
        // only when the GET answer says today is unsigned.
        sign(HttpMethod.GET);
    }

    /**
     * GET reads the user's progress; while today is not signed yet, the visit signs in with POST,
     * whose answer has the same shape.
     */
    private void sign(HttpMethod method) {
        ZHttp.getInstance().request(method, "/user/sign", null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                // getRetDetail maps the whole answer onto Data, and its data part holds everything
                // drawn below.
                Data.DataBean data = ZHttp.getInstance().getRetDetail(Data.class, result).getData();
                tvTitle.setText(data.getTitle());
                tvMsg.setText(data.getMsg());
                // The three arrays share an index, so step i, its line and its label are updated
                // together.
                ImageView[] steps = {iva1, iva2, iva3, iva4};
                // The line before a step is lit with that step; step 1 has none.
                View[] lines = {null, vw2, vw3, vw4};
                TextView[] labels = {tva1, tva2, tva3, tva4};
                // Four passes, one per step view. The answer's steps list must hold at least four
                // entries, since get(i) is read for i from 0 to 3. Entries past the fourth are not
                // shown.
                for (int i = 0; i < steps.length; i++) {
                    Data.DataBean.StepsBean step = data.getSteps().get(i);
                    // Only 1 counts as done; any other value draws the step as still to do. For
                    // example, done values 1,1,0,0 give two lit icons, a lit vw2, and grey vw3 and
                    // vw4.
                    boolean done = step.getDone() == 1;
                    steps[i].setImageResource(done ? R.mipmap.home_sign_done : R.mipmap.home_sign_todo);
                    if (lines[i] != null) {
                        lines[i].setBackgroundResource(done ? R.color.color_FF553E : R.color.home_step_todo);
                    }
                    labels[i].setText(step.getName() + "\n" + step.getReward());
                }
                // The POST's answer comes back to this same callback, so the title, message and
                // steps are redrawn from it and signed_today is checked again.
                if (data.getSigned_today() == 0) {
                    sign(HttpMethod.POST);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Answer of GET and POST /user/sign: the title, the message, whether today is signed and the
     * four steps.
     */
    public static class Data {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private String title;
            private String msg;
            /**
             * 0 while today is not signed; that value triggers the POST in sign.
             */
            private int signed_today;
            private List<StepsBean> steps;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public int getSigned_today() {
                return signed_today;
            }

            public void setSigned_today(int signed_today) {
                this.signed_today = signed_today;
            }

            public List<StepsBean> getSteps() {
                return steps;
            }

            public void setSteps(List<StepsBean> steps) {
                this.steps = steps;
            }

            public static class StepsBean {

                private String name;
                private String reward;
                /**
                 * 1 once the step is reached; any other value shows it as to do.
                 */
                private int done;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getReward() {
                    return reward;
                }

                public void setReward(String reward) {
                    this.reward = reward;
                }

                public int getDone() {
                    return done;
                }

                public void setDone(int done) {
                    this.done = done;
                }
            }
        }
    }
}
