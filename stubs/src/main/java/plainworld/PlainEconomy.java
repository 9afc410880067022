// Plain world of the stand-in: the economy, markets by id.
package plainworld;

import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlainEconomy implements EconomyAPI {
    private final Map<String, MarketAPI> markets = new LinkedHashMap<>();

    public void addMarket(MarketAPI market) {
        markets.put(market.getId(), market);
    }

    public MarketAPI getMarket(String id) {
        return markets.get(id);
    }
}
