/*
 * RecyclerView adapter over a JSONArray of contract objects. setData replaces the whole array and
 * redraws every row. Each bound row reads three string fields from the object at its position.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalor.hbhuoxingtianxiantocctmsdriver.R;

import org.json.JSONArray;
import org.json.JSONObject;

// 合同列表: 每行 合同编号, 名称, 日期
public class ContractAdapter extends RecyclerView.Adapter<ContractAdapter.ViewHolder> {
    /**
     * Starts empty, so the list shows zero rows until the first setData.
     */
    private JSONArray data = new JSONArray();

    public void setData(JSONArray data) {
        this.data = data;
        // Triggers a full rebind of every row, with no per-item change events.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot set to false, leaving the RecyclerView to attach
        // it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contract, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // optString returns an empty string for a missing key, so a row without createTime shows a
        // blank time.
        JSONObject item = data.optJSONObject(position);
        holder.txtNo.setText(item.optString("contractNo"));
        holder.txtName.setText(item.optString("contractName"));
        holder.txtTime.setText(item.optString("createTime"));
    }

    @Override
    public int getItemCount() {
        // The row count follows the current array. For example, after setData with 3 objects,
        // getItemCount returns 3.
        return data.length();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtNo, txtName, txtTime;

        ViewHolder(View itemView) {
            super(itemView);
            // Each holder looks up its three views once, and later binds reuse them.
            txtNo = itemView.findViewById(R.id.txt_no);
            txtName = itemView.findViewById(R.id.txt_name);
            txtTime = itemView.findViewById(R.id.txt_time);
        }
    }
}
