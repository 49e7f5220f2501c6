/*
 * A mutable holder with no logic. enable starts false and time starts at 0 until the setters run,
 * and nothing here keeps the label in step with time.
 */
package video.cruise.bean;

/**
 * One cruise interval choice: minutes, its label, and whether it fits the chosen time window.
 */
public class IntervalBean {

    private int time;
    private String strTime;
    private boolean enable;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getStrTime() {
        return strTime;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
