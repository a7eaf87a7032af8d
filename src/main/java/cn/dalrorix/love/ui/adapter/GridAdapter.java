/*
 * Fills a 16-cell grid of square tiles sized for four per row, where nine fixed positions carry a
 * label and the others stay blank and transparent. init computes the tile width from the screen
 * width and fills the static position-to-label map before any getView call. getView reuses cells
 * through a ViewHolder kept in the view's tag and resets text and backgrounds on every bind, since
 * a reused cell may still show another position's look.
 */
package cn.dalrorix.love.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dalrorix.love.R;

import java.util.Arrays;
import java.util.List;

/**
 * Description: 宫格标签适配器
 */
public class GridAdapter extends BaseAdapter {

    private Context mContext;
    private int mItemWidth;
    private LayoutInflater mInflater;
    /**
     * Grid positions that get a label; INDEX[i] pairs with LABELS[i], so position 5 gets the empty
     * fourth label.
     */
    public static final Integer[] INDEX = {
        0, 1, 4, 5, 6, 9, 10, 11, 14
    };
    private static final String[] LABELS = {"吃饭", "K歌", "看电影", "", "运动", "咖啡", "逛街", "其他", "旅行"};
    private static final int MAX_NUM = 16;
    private static final List<Integer> INDEX_LIST = Arrays.asList(INDEX);

    /**
     * Static, so every GridAdapter shares it; each construction puts the same nine pairs again,
     * overwriting them rather than adding entries.
     */
    public static SparseArray<String> mCompleteLabels = new SparseArray<>();

    public GridAdapter(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Three spacings sit between four columns: on a 1080 px screen with 12 px spacing, (1080 -
        // 36) / 4 = 261 px per square tile.
        mItemWidth = (dm.widthPixels - mContext.getResources().getDimensionPixelSize(R.dimen.grid_spacing) * 3) / 4;
        mInflater = LayoutInflater.from(mContext);
        for (int i = 0; i < LABELS.length; i++) {
            mCompleteLabels.put(INDEX[i], LABELS[i]);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_grid, null);
            holder.rootLayout = (ViewGroup) convertView.findViewById(R.id.item_root);
            holder.label = (TextView) convertView.findViewById(R.id.item_label);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.rootLayout.setLayoutParams(new AbsListView.LayoutParams(mItemWidth, mItemWidth));
        // OR-ing in the underline flag keeps the other paint flags, and repeating it on a reused
        // cell changes nothing.
        holder.label.getPaint().setFlags(holder.label.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Clears any label background a reused cell may still carry from position 5.
        holder.label.setBackgroundResource(0);
        if (INDEX_LIST.contains(position)) {
            holder.label.setText(mCompleteLabels.get(position));
            // Position 5 gets no selector; its label shows the my_flower drawable over a
            // transparent cell.
            if (position != 5) {
                holder.rootLayout.setBackgroundResource(R.drawable.selector);
            } else {
                holder.rootLayout.setBackgroundColor(Color.TRANSPARENT);
                holder.label.setBackgroundResource(R.drawable.my_flower);
            }

        } else {
            holder.label.setText("");
            holder.rootLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // The count is fixed at 16 whatever the number of labels.
        return MAX_NUM;
    }

    class ViewHolder {
        ViewGroup rootLayout;
        TextView label;
    }
}
