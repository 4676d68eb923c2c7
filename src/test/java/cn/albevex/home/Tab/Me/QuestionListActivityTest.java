/*
 * Loads the user's questions, checks their order and answer summaries, then follows one question
 * to its answers. Rows are found by title through rowOf, so the checks do not depend on where the
 * server puts other data.
 */
package cn.albevex.home.Tab.Me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's questions and a question's answers. */
@RunWith(RobolectricTestRunner.class)
public class QuestionListActivityTest {

	/**
	 * Reads the text of the TextView with the given id inside a list row.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The position of the list row whose title view shows the text, or -1. */
	static int rowOf(ListView list, String title) {
		// The scan starts at position 1 and returns the first matching row; position 0 is never
		// compared.
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			if (text(MeListsHost.row(list, i), R.id.question_title).equals(title)) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void userOpensAQuestionAndReadsItsAnswers() throws Exception {
		AppHost.prepare();
		MeListsHost.login();
		QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
		// Waits for both the question map and the rendered row, since either can lag the other.
		AppHost.waitFor(() -> list.questions.containsKey("9002") && rowOf(list.listView, "小户型客厅怎么做收纳？") > 0);
		// Latest activity first: question 9002 was asked after 9001 was last answered; another
		// user's question is not listed.
		int firstRow = rowOf(list.listView, "卫生间防水要做多高？");
		// The question with the later activity comes first, so the other question is the very next
		// row.
		assertEquals(firstRow + 1, rowOf(list.listView, "小户型客厅怎么做收纳？"));
		// A question asked by another user must not appear at all.
		assertEquals(-1, rowOf(list.listView, "地砖选哑光还是亮面？"));
		View first = MeListsHost.row(list.listView, firstRow);
		assertEquals("回答0个", text(first, R.id.question_count));
		// A question with no answers hides the last-answer line.
		assertEquals(View.GONE, first.findViewById(R.id.last_answer_member).getVisibility());
		View second = MeListsHost.row(list.listView, firstRow + 1);
		assertEquals("回答2个", text(second, R.id.question_count));
		// The last answerer is shown with a leading space and "By".
		assertEquals(" By 青禾装饰", text(second, R.id.last_answer_member));

		second.findViewById(R.id.container).performClick();
		Intent toDetail = shadowOf(list).getNextStartedActivity();
		// The detail screen is told which question to load by the qid extra.
		assertEquals("9001", toDetail.getStringExtra("qid"));
		QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, toDetail).setup().get();
		ListView answers = (ListView) detail.findViewById(R.id.poster_list);
		// Four adapter items: position 0, the question at 1 and the two answers from 2 on.
		AppHost.waitFor(() -> answers.getAdapter().getCount() == 4 && !detail.refreshing);
		assertEquals("2个回答", ((TextView) detail.findViewById(R.id.viewcount)).getText().toString());
		View question = MeListsHost.row(answers, 1);
		assertEquals("demo", text(question, R.id.question_name));
		assertEquals("小户型客厅怎么做收纳？", text(question, R.id.question_title));
		View answer = MeListsHost.row(answers, 2);
		assertEquals("设计师小王", text(answer, R.id.answer_author));
		assertEquals("墙面柜做到顶，沙发下做抽屉。", text(answer, R.id.answer_body));
	}
}
