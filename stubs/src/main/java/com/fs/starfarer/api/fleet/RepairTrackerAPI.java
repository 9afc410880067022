// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.fleet;

public interface RepairTrackerAPI {
    boolean isSuspendRepairs();
    void setMothballed(boolean mothballed);
    float getCR();
    void setCR(float cr);
}
