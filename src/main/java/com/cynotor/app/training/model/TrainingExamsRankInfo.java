/*
 * Pairs the ranked answer lists with a summary result for one exam. It only holds the two parts,
 * each null until set, and is not itself Serializable.
 */
package com.cynotor.app.training.model;

public class TrainingExamsRankInfo {

    private TrainingExamsRankAnswerModel answer_rank;
    private TrainingExamsRankResultModel result;

    public TrainingExamsRankAnswerModel getAnswer_rank() {
        return answer_rank;
    }

    public TrainingExamsRankResultModel getResult() {
        return result;
    }

    public void setAnswer_rank(TrainingExamsRankAnswerModel answer_rank) {
        this.answer_rank = answer_rank;
    }

    public void setResult(TrainingExamsRankResultModel result) {
        this.result = result;
    }
}
