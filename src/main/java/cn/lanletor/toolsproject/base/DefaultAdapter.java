package cn.lanletor.toolsproject.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list: each row inflates getLayoutId(viewType), gets its holder from
 * getHolder, and receives its item and position in onBindViewHolder.
 */
public abstract class DefaultAdapter extends RecyclerView.Adapter<BaseHolder> {

    protected List mInfos;

    public DefaultAdapter(List infos) {
        this.mInfos = infos;
    }

    /** Adds a further page of items after those shown. */
    public void appendAll(List list) {
        // Unlike getItemCount, this needs mInfos to be non-null and to accept additions.
        mInfos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Each holder casts the item to its own type.
        holder.setData(mInfos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    public abstract BaseHolder getHolder(View v, int viewType);

    public abstract int getLayoutId(int viewType);
}
