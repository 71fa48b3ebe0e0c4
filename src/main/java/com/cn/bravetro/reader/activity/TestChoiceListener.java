package com.cn.bravetro.reader.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.model.Item;

/**
 * Records the chosen answer of the current question and its score: 5 when right (100 for all 20).
 * Clearing the choices records nothing: it reports -1, and first the id of the button it unchecks.
 */
final class TestChoiceListener implements RadioGroup.OnCheckedChangeListener {

	final TestActivity activity;

	TestChoiceListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		int[] choiceIds = {R.id.test_choice_a, R.id.test_choice_b, R.id.test_choice_c, R.id.test_choice_d};
		for (int i = 0; i < choiceIds.length; i++) {
			if (choiceIds[i] == checkedId && ((RadioButton) group.findViewById(checkedId)).isChecked()) {
				Item question = activity.getQuestion(activity.currentIndex);
				question.userAnswer = TestActivity.getChoiceLabels()[i];
				question.userAnswerReadable = question.userAnswer;
				question.score = question.userAnswer.equals(TestActivity.getCurrentAnswer(activity)) ? 5 : 0;
				activity.questionService.updateQuestion(activity.sysData.readerDataManager.getUserDatabase(), question);
			}
		}
	}
}
