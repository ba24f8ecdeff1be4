/*
 * Groups comment tag sets by star rating, with one CommentStarLevelInfo for each level from one to
 * five, each reached through its own getter and setter. A caller choosing the set for a rating
 * must map the number to the field itself, for example rating 3 to getStar_three(). Any level that
 * was never set is null.
 */
package com.cynotor.app.mine.model;

public class CommentTagInfo {
    private CommentStarLevelInfo star_five;
    private CommentStarLevelInfo star_four;
    private CommentStarLevelInfo star_one;
    private CommentStarLevelInfo star_three;
    private CommentStarLevelInfo star_two;

    public CommentStarLevelInfo getStar_five() {
        return star_five;
    }

    public CommentStarLevelInfo getStar_four() {
        return star_four;
    }

    public CommentStarLevelInfo getStar_one() {
        return star_one;
    }

    public CommentStarLevelInfo getStar_three() {
        return star_three;
    }

    public CommentStarLevelInfo getStar_two() {
        return star_two;
    }

    public void setStar_five(CommentStarLevelInfo star_five) {
        this.star_five = star_five;
    }

    public void setStar_four(CommentStarLevelInfo star_four) {
        this.star_four = star_four;
    }

    public void setStar_one(CommentStarLevelInfo star_one) {
        this.star_one = star_one;
    }

    public void setStar_three(CommentStarLevelInfo star_three) {
        this.star_three = star_three;
    }

    public void setStar_two(CommentStarLevelInfo star_two) {
        this.star_two = star_two;
    }
}
