/*
 * Provides one routes_detail row per route model held in the list given to the constructor, so the
 * list's current size sets how many rows exist.
 */
package com.dralalor.stxavier.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.ModelClass.RouteDetalModel;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class RoutesDetailAdapter extends RecyclerView.Adapter<RoutesDetailAdapter.RoutesViewHolder>{
    Context context;
    ArrayList<RouteDetalModel> routeDetalModels;
    public RoutesDetailAdapter(Context context, ArrayList<RouteDetalModel> routeDetalModels) {
        this.context=context;
        this.routeDetalModels=routeDetalModels;
    }

    @Override
    public RoutesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves the inflated view detached, since RecyclerView
        // adds item views to the parent on its own; the parent is still passed so the layout's
        // parameters are resolved against it.
        View view= LayoutInflater.from(context).inflate(R.layout.routes_detail,parent,false);
        return new RoutesViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return routeDetalModels.size();
    }

    @Override
    public void onBindViewHolder(RoutesViewHolder holder, int position) {

    }

    public class RoutesViewHolder extends RecyclerView.ViewHolder {

        public RoutesViewHolder(View itemView) {
            super(itemView);
        }
    }
}
