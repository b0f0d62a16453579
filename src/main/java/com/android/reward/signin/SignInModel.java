package com.android.reward.signin;

import java.util.List;

/**
 * The sign-in week of one sign-in activity: the days in a row signed in, the total, today's day number in the
 * streak (currentDay, from 1) and the seven day cells. Saved as JSON under key_sign_in_data.
 */
public class SignInModel {
    private String activityId;
    private int signInDays;
    private int totalDays;
    private int currentDay;
    private List<SignInDayModel> signInDayModels;

    public SignInModel(String activityId, int signInDays, int currentDay, List<SignInDayModel> signInDayModels) {
        this.activityId = activityId;
        this.signInDays = signInDays;
        this.totalDays = signInDays;
        this.currentDay = currentDay;
        this.signInDayModels = signInDayModels;
    }

    public String getActivityId() {
        return activityId;
    }

    /** Today's cell in the week: currentDay counted round the week, or -1 with no days. */
    public int getTodayIndex() {
        if (signInDayModels == null || signInDayModels.isEmpty() || currentDay < 1) {
            return -1;
        }
        return (currentDay - 1) % signInDayModels.size();
    }

    public List<SignInDayModel> getSignInDayModels() {
        return signInDayModels;
    }

    public int getSignInDays() {
        return signInDays;
    }

    public void setSignInDays(int signInDays) {
        this.signInDays = signInDays;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public int getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(int currentDay) {
        this.currentDay = currentDay;
    }

    /**
     * One day cell: its task and coins, whether it is signed in, doubled, can be doubled (and by how much),
     * is a treasure box, and is today.
     */
    public static class SignInDayModel {
        private String taskId;
        private int amount;
        private boolean signedIn;
        private boolean doubled;
        private boolean canDouble;
        private boolean awardBox;
        private boolean today;
        private int multipleNum;

        public SignInDayModel(String taskId, int amount, boolean signedIn, boolean today) {
            this.taskId = taskId;
            this.amount = amount;
            this.signedIn = signedIn;
            this.today = today;
        }

        public String getTaskId() {
            return taskId;
        }

        public int getAmount() {
            return amount;
        }

        public boolean isSignedIn() {
            return signedIn;
        }

        public void setSignedIn(boolean signedIn) {
            this.signedIn = signedIn;
        }

        public boolean isDoubled() {
            return doubled;
        }

        public void setDoubled(boolean doubled) {
            this.doubled = doubled;
        }

        public boolean isCanDouble() {
            return canDouble;
        }

        public boolean isAwardBox() {
            return awardBox;
        }

        public boolean isToday() {
            return today;
        }

        public int getMultipleNum() {
            return multipleNum;
        }
    }
}
