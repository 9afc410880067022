/*
 * Creates the nano planet bar event for the bar event manager and logs each creation; every call
 * returns a new instance. It is flagged as a priority event, and its accepted timeout and active
 * duration are both 10e9f, which is 1e10.
 */
package data.campaign.bar;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.impl.campaign.intel.bar.PortsideBarEvent;
import com.fs.starfarer.api.impl.campaign.intel.bar.events.BaseBarEventCreator;

import org.apache.log4j.Logger;

public class BRDY_NanoPlanetBarEventCreator extends BaseBarEventCreator {

    public BRDY_NanoPlanetBarEventCreator() {
        super();
    }

    @Override
    public PortsideBarEvent createBarEvent() {
        Logger logger = Global.getLogger(this.getClass());
        logger.info("Event stage Investigation created");
        return new BDRY_NanoPlanetBarEvent();
    }

    public boolean isPriority(){
        return true;
    }

    public float getBarEventAcceptedTimeoutDuration(){
        return 10e9f;
    }

    public float getBarEventActiveDuration(){
        return 10e9f;
    }
}
