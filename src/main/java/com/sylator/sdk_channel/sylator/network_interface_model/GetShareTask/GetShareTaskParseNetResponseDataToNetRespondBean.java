package com.sylator.sdk_channel.sylator.network_interface_model.GetShareTask;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.error_bean.SylatorException;
import com.sylator.toolutils.JSONTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析网络响应数据
 *
 *
 */
public final class GetShareTaskParseNetResponseDataToNetRespondBean implements IParseNetResponseDataToNetRespondBean<SylatorGetShareTaskRespondBean> {


    @Override
    public SylatorGetShareTaskRespondBean parseNetResponseDataToNetRespondBean(Object netRespondData) throws SylatorException {

        final JSONArray dataArray = JSONTools.optJSONArray((JSONObject) netRespondData,"data");
        ArrayList<ShareTaskBean> tasks = new ArrayList<ShareTaskBean>();


        for (int i = 0; i < dataArray.length(); i++) {
            ShareTaskBean taskTemps  = new ShareTaskBean();
            try {
                taskTemps.setTaskId(dataArray.getJSONObject(i).getString("id"));
                taskTemps.setTaskTitle(dataArray.getJSONObject(i).getString("taskTitle"));
                taskTemps.setTaskInfo(dataArray.getJSONObject(i).getString("taskInfo"));
                taskTemps.setTaskKind(dataArray.getJSONObject(i).getString("taskKind"));
                taskTemps.setTaskLink(dataArray.getJSONObject(i).getString("taskLink"));
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }

            tasks.add(taskTemps);
        }

        return new SylatorGetShareTaskRespondBean(tasks);
    }
}
