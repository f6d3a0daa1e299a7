/*
 * Turns the server's JSON reply into a SylatorGetShareTaskRespondBean. It reads the "data" array
 * and builds one ShareTaskBean per element.
 */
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

        // The raw response is cast to JSONObject, so a reply of any other type throws
        // ClassCastException here.
        final JSONArray dataArray = JSONTools.optJSONArray((JSONObject) netRespondData,"data");
        ArrayList<ShareTaskBean> tasks = new ArrayList<ShareTaskBean>();


        for (int i = 0; i < dataArray.length(); i++) {
            ShareTaskBean task  = new ShareTaskBean();
            // getString throws JSONException when a key is missing, so an element lacking id,
            // taskTitle, taskInfo, taskKind or taskLink is logged and skipped. For example, three
            // elements where the second has no taskLink yield a list of two.
            try {
                task.setTaskId(dataArray.getJSONObject(i).getString("id"));
                task.setTaskTitle(dataArray.getJSONObject(i).getString("taskTitle"));
                task.setTaskInfo(dataArray.getJSONObject(i).getString("taskInfo"));
                task.setTaskKind(dataArray.getJSONObject(i).getString("taskKind"));
                task.setTaskLink(dataArray.getJSONObject(i).getString("taskLink"));
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }

            tasks.add(task);
        }

        // An empty data array gives a bean with an empty, non-null list.
        return new SylatorGetShareTaskRespondBean(tasks);
    }
}
