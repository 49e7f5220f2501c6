/*
 * Holds the arming state, three detection levels and the guard plans; a new detail starts with
 * everything Close and CLOSE and an empty plan list, meaning nothing armed. copy and equals work
 * as a pair: a screen can keep an untouched copy and compare it with the edited detail to learn
 * whether anything must be sent. equals compares plans in list order, so the same plans in another
 * order count as a change.
 */
package com.lenovo.danale.camera.devsetting.safeguard.model;

import com.velravik.sdk.device.constant.AlarmLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's alarm arming settings: the master switch, the detection sensitivities and the guard
 * time plans. Compared by value, so an edited copy can be told from the original.
 */
public class SafeGuardDetail {
    private SafeGuardStatus safeGuardStatus = SafeGuardStatus.CLOSE;
    private AlarmLevel motionLevel = AlarmLevel.Close;
    private AlarmLevel soundLevel = AlarmLevel.Close;
    private AlarmLevel humanLevel = AlarmLevel.Close;
    private List<GuardPlan> guardPlen = new ArrayList<>();

    public SafeGuardStatus getSafeGuardStatus() {
        return safeGuardStatus;
    }

    public void setSafeGuardStatus(SafeGuardStatus safeGuardStatus) {
        this.safeGuardStatus = safeGuardStatus;
    }

    public AlarmLevel getMotionLevel() {
        return motionLevel;
    }

    public void setMotionLevel(AlarmLevel motionLevel) {
        this.motionLevel = motionLevel;
    }

    public AlarmLevel getSoundLevel() {
        return soundLevel;
    }

    public void setSoundLevel(AlarmLevel soundLevel) {
        this.soundLevel = soundLevel;
    }

    public AlarmLevel getHumanLevel() {
        return humanLevel;
    }

    public void setHumanLevel(AlarmLevel humanLevel) {
        this.humanLevel = humanLevel;
    }

    public List<GuardPlan> getGuardPlen() {
        return guardPlen;
    }

    public void setGuardPlen(List<GuardPlan> guardPlen) {
        this.guardPlen = guardPlen;
    }

    /**
     * A deep copy: the plans are copied too, so edits to this detail leave the copy alone.
     */
    public SafeGuardDetail copy() {
        SafeGuardDetail d = new SafeGuardDetail();
        d.safeGuardStatus = safeGuardStatus;
        d.motionLevel = motionLevel;
        d.soundLevel = soundLevel;
        d.humanLevel = humanLevel;
        // The copy always gets its own non-null list, even when this detail's list is null, so
        // code iterating its plans never meets null.
        d.guardPlen = new ArrayList<>();
        if (guardPlen != null) {
            for (GuardPlan plan : guardPlen) {
                d.guardPlen.add(plan.copy());
            }
        }
        return d;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SafeGuardDetail)) return false;
        SafeGuardDetail d = (SafeGuardDetail) o;
        // Status and levels are enums, so == compares them; the plan lists match when they hold
        // equal plans in the same order, by List.equals and GuardPlan.equals.
        return safeGuardStatus == d.safeGuardStatus && motionLevel == d.motionLevel && soundLevel == d.soundLevel
                && humanLevel == d.humanLevel && GuardPlan.eq(guardPlen, d.guardPlen);
    }

    @Override
    public int hashCode() {
        // Built from the status and the plan count only; equal details share both, so their hashes
        // match.
        return (safeGuardStatus == null ? 0 : safeGuardStatus.hashCode()) * 31 + (guardPlen == null ? 0 : guardPlen.size());
    }
}
