/*
 * Tests HelpActivity, which is reached from the main drawer's third entry. open submits a given
 * number of feedbacks through REST, starts the screen, and waits until its expandable list has two
 * groups plus one per feedback. The first test expands the first help entry to read its answer and
 * checks the feedback row. It then goes through FeedBackActivity, where an empty submit is refused
 * and a filled one returns OK and reloads the list to four groups. The second test submits 19
 * feedbacks and checks that a bottom pull lands on page 2 with 21 groups.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpActivityTest extends WithServer {

    private static HelpActivity open(String me, int feedbacks) throws Exception {
        for (int i = 0; i < feedbacks; i++) {
            // Copied into a final local because the lambda cannot capture the changing loop
            // counter.
            final String content = "反馈" + i;
            Steps.as(me, () -> Steps.rest().submitFeedBack(me, content));
        }
        HelpActivity help = (HelpActivity) Screens.start(new Intent(app(), HelpActivity.class));
        Screens.waitFor(() -> help.replyListAdapter.getGroupCount() == 2 + feedbacks);
        return help;
    }

    @Test
    public void helpsAndMyFeedbackShowWithRepliesAndANewFeedbackReloadsThem() throws Exception {
        String me = signIn("13400000001", "6");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationDrawerFragment) ((MainActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.main_navigation_drawer)).entriesListView.performItemClick(null, 2, 2);
        // The drawer tap is checked only for its target; the screen used below is a fresh one
        // started by open.
        assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        HelpActivity help = open(me, 1);
        help.replyListView.expandGroup(0);
        Screens.waitFor(() -> Screens.texts(help).contains("打开对方的资料点“认识”，对方同意后就可以聊天。"));
        assertTrue(Screens.texts(help).contains("我的反馈：反馈0"));

        shadowOf(help).clickMenuItem(R.id.action_feedback);
        Activity feedback = Screens.next(help);
        feedback.findViewById(R.id.feedback_b_submit).performClick();
        String refused = feedback.getString(R.string.message_empty_feedback);
        Screens.waitFor(() -> ShadowToast.showedToast(refused));
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.feedback_et_content)).setText("希望能按城市筛选");
        feedback.findViewById(R.id.feedback_b_submit).performClick();
        // Returning the feedback screen's result makes help reload, giving four groups: the two
        // leading entries, the earlier feedback and the new one.
        Steps.returnResult(help, feedback);
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());
        Screens.waitFor(() -> help.replyListAdapter.getGroupCount() == 4);
        assertTrue(Screens.texts(help).contains("我的反馈：希望能按城市筛选"));
    }

    @Test
    public void aBottomPullReloadsTheUnpagedListWithoutRepeatingIt() throws Exception {
        // 19 feedbacks plus the 2 leading entries make 21 groups.
        HelpActivity help = open(signIn("13400000011", "6"), 19);
        assertEquals(SwipyRefreshLayoutDirection.BOTH, help.swipyRefreshLayout.getDirection());
        Steps.pull(help.swipyRefreshLayout, SwipyRefreshLayoutDirection.BOTTOM);
        // page reaching 2 shows the pull was handled, and the count staying at 21 shows the reload
        // did not append the same entries again.
        Screens.waitFor(() -> help.page == 2);
        assertEquals(21, help.replyListAdapter.getGroupCount());
    }
}
