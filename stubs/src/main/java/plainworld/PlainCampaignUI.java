// Plain world of the stand-in: the campaign UI, keeping each message's text as shown.
package plainworld;

import com.fs.starfarer.api.campaign.CampaignUIAPI;
import com.fs.starfarer.api.campaign.comm.CommMessageAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;

import java.util.ArrayList;
import java.util.List;

public class PlainCampaignUI implements CampaignUIAPI {
    private final List<String> messages = new ArrayList<>();

    /**
     * The message is kept only as its text; the click action and the custom data are ignored.
     */
    public void addMessage(IntelInfoPlugin intel, CommMessageAPI.MessageClickAction action, Object custom) {
        PlainTooltip tooltip = new PlainTooltip();
        intel.createIntelInfo(tooltip, IntelInfoPlugin.ListInfoMode.MESSAGE);
        messages.add(tooltip.getText());
    }

    public List<String> getMessages() {
        return new ArrayList<>(messages);
    }
}
