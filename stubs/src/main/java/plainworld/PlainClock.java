// Plain world of the stand-in: the campaign clock, counting elapsed days (10 s a day, 30 days a month, 12 months a cycle).
package plainworld;

import com.fs.starfarer.api.campaign.CampaignClockAPI;

public class PlainClock implements CampaignClockAPI {
    public static final int START_CYCLE = 206;
    private double elapsedDays;

    public void advanceDays(float days) {
        elapsedDays += days;
    }

    private long wholeMonths() {
        // The small margin keeps sums of 0.01-day frames from landing just under a month's end.
        return (long) Math.floor((elapsedDays + 1e-6) / 30.0);
    }

    public int getCycle() {
        return START_CYCLE + (int) (wholeMonths() / 12);
    }

    public int getMonth() {
        return 1 + (int) (wholeMonths() % 12);
    }

    public float convertToDays(float realSeconds) {
        return realSeconds / 10f;
    }
}
