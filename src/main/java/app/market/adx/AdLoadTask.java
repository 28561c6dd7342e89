/*
 * Loads ad entries from the bundled adx.json asset and shows them in the market view.
 * doInBackground turns each object of the top-level "array" into an AdEntry and appends it to
 * marketView.entries. onPostExecute then swaps the loading view for the content view and hands
 * that shared list to the adapter.
 */
package app.market.adx;

import android.view.View;

import app.core.task.async.BackgroundTask;
import app.core.util.AppUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.plus.adx.MarketView;

public class AdLoadTask extends BackgroundTask<Object> {

    public final MarketView marketView;

    public AdLoadTask(MarketView marketView) {
        this.marketView = marketView;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        marketView.loadingView.setVisibility(View.GONE);
        marketView.contentView.setVisibility(View.VISIBLE);
        marketView.adapter.setData(marketView.entries);
    }

    @Override
    public Object doInBackground() {
        String json = AppUtils.readAsset("adx.json");
        // JS解析
        JSONObject root = JSON.parseObject(json);
        JSONArray array = root.getJSONArray("array");
        // Entries are appended without clearing the list, so the adapter gets whatever
        // marketView.entries already held plus one entry per array element.
        for (int i = 0; i < array.size(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            AdEntry entry = new AdEntry();
            entry.title = jsonObject.getString("title");
            entry.dec = jsonObject.getString("dec");
            entry.packageName = jsonObject.getString("packageName");
            entry.icon = jsonObject.getString("icon");
            entry.score = jsonObject.getFloat("score");
            entry.type = jsonObject.getInteger("type");
            marketView.entries.add(entry);
        }
        return null;
    }
}
