/*
 * Fills each row of a game list from a HomeModel, choosing English or localized text by the
 * resource locale, and wires up the row's taps. A status string given at construction gates the
 * whole row: "0" hides the status and buttons, and every tap then does nothing. Otherwise a
 * running game opens Dashboard with its id and title, and a closed game vibrates and shakes the
 * row. The chart icon opens WebViewActivity.
 */
package com.rendaza.milangames.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendaza.milangames.Dashboard;
import com.rendaza.milangames.Model.HomeModel;
import com.rendaza.milangames.R;
import com.rendaza.milangames.Utility.LocaleManager;
import com.rendaza.milangames.WebViewActivity;

import java.util.ArrayList;
import java.util.Locale;

public class HomeMainAdapter extends RecyclerView.Adapter<HomeMainAdapter.MyViewHolder> {

    /**
     * Backing list, read by position on every bind and every tap; its size is the item count.
     */
    private final ArrayList<HomeModel> categorylist;
    private final Context context;
    /**
     * Display mode: when it is "0" the status text and buttons are hidden and all three click
     * handlers return without acting.
     */
    String rvstatus;
    ProgressDialog pDialog;
    /**
     * Set in onCreateViewHolder, which RecyclerView runs before binding any holder, so
     * onBindViewHolder can read it; only its language code is compared.
     */
    Locale locale;

    public HomeMainAdapter(Context activity, ArrayList<HomeModel> categorylist, String rvstatus, ProgressDialog pDialog) {
        this.categorylist = categorylist;
        this.rvstatus = rvstatus;
        this.context = activity;
        this.pDialog = pDialog;
    }


    @Override

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // инфлейтим layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.homelist, parent, false);

        // Re-read from the context's resources each time a holder is created, so later binds
        // follow the current configuration.
        locale = LocaleManager.getLocale(context.getResources());

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Only the exact language code "en" takes this branch; any other locale shows labelled
        // times and the Hindi game name.
        if (locale.getLanguage().equals("en")) {

            holder.opentime.setText(categorylist.get(position).getOpen_time());
            holder.closetime.setText(categorylist.get(position).getClose_time());

            // INVISIBLE rather than GONE keeps each row's layout the same size in both modes.
            if (rvstatus.equals("0")) {
                holder.txtmktstts.setVisibility(View.INVISIBLE);
                holder.btnplimg.setVisibility(View.INVISIBLE);
                holder.imgchart.setVisibility(View.INVISIBLE);
            } else {
                holder.btnplimg.setVisibility(View.VISIBLE);
                holder.imgchart.setVisibility(View.VISIBLE);
                // Status "1" shows GAME RUNNING with the x-variant play and chart images; any
                // other value shows GAME CLOSE with the plain images.
                if (categorylist.get(position).getMsg_status().equals("1")) {
                    holder.txtmktstts.setVisibility(View.VISIBLE);
                    holder.txtmktstts.setText("GAME RUNNING");
                    holder.btnplimg.setImageResource(R.drawable.playx);
                    holder.imgchart.setImageResource(R.drawable.chartx);

                } else {
                    holder.txtmktstts.setText("GAME CLOSE");
                    holder.btnplimg.setImageResource(R.drawable.play);
                    holder.imgchart.setImageResource(R.drawable.chart);
                }
            }


            holder.txttitle.setText(categorylist.get(position).getGame_name());
        } else {

            // Prefixes each time with a localized label from string resources, separated by a
            // space.
            holder.opentime.setText(holder.opentime.getResources().getText(R.string.orpntime) + " " + categorylist.get(position).getOpen_time());
            holder.closetime.setText(holder.opentime.getResources().getText(R.string.colosetime) + " " + categorylist.get(position).getClose_time());

            if (rvstatus.equals("0")) {
                holder.txtmktstts.setVisibility(View.INVISIBLE);
                holder.gameStatus.setVisibility(View.INVISIBLE);
            } else {
                holder.txtmktstts.setVisibility(View.VISIBLE);
                holder.gameStatus.setVisibility(View.VISIBLE);

            }
            holder.txttitle.setText(categorylist.get(position).getGame_name_hindi());

        }


        // Runs for every locale: the same "1" test enables or disables the play button and
        // switches both status texts between the two theme colors.
        if (categorylist.get(position).getMsg_status().equals("1")) {

            holder.btnplimg.setEnabled(true);
            holder.gameStatus.setTextColor(holder.btnplimg.getResources().getColor(R.color.colorPrimaryDark));
            holder.txtmktstts.setTextColor(holder.btnplimg.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            holder.btnplimg.setEnabled(false);
            holder.txtmktstts.setTextColor(holder.btnplimg.getResources().getColor(R.color.colorPrimary));
            holder.gameStatus.setTextColor(holder.btnplimg.getResources().getColor(R.color.colorPrimary));
        }
        // Builds the result text from the open and close results and masks missing halves with
        // asterisks. For example, open "123" with an empty close gives "123*-***", and both empty
        // gives "***-**-***". When both are present they are joined with nothing between them.
        if (categorylist.get(position).getOpen_result().equals("") && categorylist.get(position).getClose_result().equals("")) {
            holder.tvstar.setText("***-**-***");
        } else if (!categorylist.get(position).getOpen_result().equals("") && !categorylist.get(position).getClose_result().equals("")) {
            holder.tvstar.setText(categorylist.get(position).getOpen_result() + categorylist.get(position).getClose_result());
        } else if (!categorylist.get(position).getOpen_result().equals("")) {
            holder.tvstar.setText(categorylist.get(position).getOpen_result() + "*-***");
        } else {
            holder.tvstar.setText("***-*" + categorylist.get(position).getClose_result());
        }


        // Listeners capture the position from this bind and are replaced on each rebind, so a
        // recycled row acts on its new item.
        holder.linerback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!rvstatus.equals("0")) {
                    // A running game opens Dashboard with the game id and English name as extras;
                    // any other status gives haptic and visual feedback instead.
                    if (categorylist.get(position).getMsg_status().equals("1")) {
                        Intent dashboard = new Intent(context, Dashboard.class);
                        dashboard.putExtra("id", categorylist.get(position).getGame_id());
                        dashboard.putExtra("title", categorylist.get(position).getGame_name());
                        context.startActivity(dashboard);
                    } else {
                        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        // VibrationEffect needs API 26; older devices fall back to the millisecond
                        // overload.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            //deprecated in API 26
                            vibrator.vibrate(500);
                        }
                        holder.linerback.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));

                    }
                }
            }
        });

        // Behaves the same as the row tap, so either target opens a running game or shakes the
        // row.
        holder.btnplimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!rvstatus.equals("0")) {
                    if (categorylist.get(position).getMsg_status().equals("1")) {
                        Intent dashboard = new Intent(context, Dashboard.class);
                        dashboard.putExtra("id", categorylist.get(position).getGame_id());
                        dashboard.putExtra("title", categorylist.get(position).getGame_name());
                        context.startActivity(dashboard);
                    } else {
                        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            //deprecated in API 26
                            vibrator.vibrate(500);
                        }
                        holder.linerback.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
                    }
                }
            }
        });

        // Unlike the play button, this ignores the game status and opens the chart page whenever
        // the mode is not "0", passing the chart address under the "id" key.
        holder.imgchart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!rvstatus.equals("0")) {
                    Intent chart = new Intent(context, WebViewActivity.class);
                    chart.putExtra("id", categorylist.get(position).getWeb_chart_url());
                    context.startActivity(chart);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return categorylist.size();
    }

    /**
     * Caches the row's child views once per inflated layout so that binds avoid repeated lookups;
     * of the tvstar views, the adapter writes only tvstar.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView opentime, closetime;
        ImageView btnplimg;
        TextView txttitle, txtmktstts, gameStatus;
        LinearLayout linerback;
        ImageView imgchart;
        TextView tvstar3, tvstar4, tvstar6, tvstar7, tvstar8;
        TextView tvstar, tvstar1, tvstar2, tvstar9, tvstar5;

        public MyViewHolder(View itemView) {
            super(itemView);

            opentime = itemView.findViewById(R.id.opentime);
            closetime = itemView.findViewById(R.id.closetime);
            btnplimg = itemView.findViewById(R.id.btnplimg);
            txttitle = itemView.findViewById(R.id.txttitle);
            txtmktstts = itemView.findViewById(R.id.txtmktstts);
            gameStatus = itemView.findViewById(R.id.gameStatus);
            linerback = itemView.findViewById(R.id.linerback);
            imgchart = itemView.findViewById(R.id.imgchart);
            tvstar3 = itemView.findViewById(R.id.tvstar3);
            tvstar4 = itemView.findViewById(R.id.tvstar4);
            tvstar6 = itemView.findViewById(R.id.tvstar6);
            tvstar7 = itemView.findViewById(R.id.tvstar7);
            tvstar8 = itemView.findViewById(R.id.tvstar8);
            tvstar = itemView.findViewById(R.id.tvstar);
            tvstar1 = itemView.findViewById(R.id.tvstar1);
            tvstar2 = itemView.findViewById(R.id.tvstar2);
            tvstar9 = itemView.findViewById(R.id.tvstar9);
            tvstar5 = itemView.findViewById(R.id.tvstar5);
        }
    }

}
