/*
 * Shows attendance records as a list of cards, each with check-in and check-out times, the date,
 * holiday name and date, total hours and a coloured status tag. Unlike the admin list, a row
 * carries no employee name. RecyclerView inflates rows through onCreateViewHolder, caches their
 * views in ViewHOlder and fills them per position in onBindViewHolder. getItemCount sizes the
 * list, and a null list counts as empty. The progress dialog passed to the constructor is
 * dismissed on every bind, so it stays up until the first row appears.
 */
package com.aldalia.pcf.attendance.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.pcf.attendance.R;
import com.aldalia.pcf.attendance.models.AttendanceReportResponse;

import java.util.List;

public class GetAttendanceInfoAdapter extends RecyclerView.Adapter<GetAttendanceInfoAdapter.ViewHOlder> {
    /**
     * Needed only for getResources, to load the status colours and shape drawables.
     */
    private Activity activity;
    /**
     * May be null; when set, each bind dismisses it.
     */
    ProgressDialog progressDialogForGetAttendanceInformation;
    /**
     * The caller's own list, held by reference rather than copied. Changes to it show only once
     * the adapter is notified. A null list is treated as having no rows.
     */
    private List<AttendanceReportResponse.ViewAttendance> dataArrayList ;
    public GetAttendanceInfoAdapter(Activity activity, List<AttendanceReportResponse.ViewAttendance> dataArrayList ,ProgressDialog progressDialogForGetAttendanceInformation) {
        this.activity = activity;
        this.dataArrayList = dataArrayList;
        this.progressDialogForGetAttendanceInformation = progressDialogForGetAttendanceInformation;


    }

    @NonNull
    @Override
    public ViewHOlder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates row_attendance_details_new_, a layout without the employee name view. The
        // parent is passed for layout parameters, but the row is not attached because RecyclerView
        // does that itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_attendance_details_new_, parent, false);
        return new ViewHOlder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHOlder holder, int position) {

        // The first bound row closes the dialog, and later binds call dismiss again on a dialog
        // already closed. If the list is null or empty, no row is bound and the dialog stays open
        // as far as this adapter is concerned.
        if (progressDialogForGetAttendanceInformation!=null){
            progressDialogForGetAttendanceInformation.dismiss();
        }

        if (dataArrayList!= null){
            // position is kept within 0 to getItemCount() - 1 by RecyclerView, provided the list
            // is not changed behind the adapter's back.
            AttendanceReportResponse.ViewAttendance data = dataArrayList.get(position);
            // The date has no null check, so a record missing it throws here. Check-in, check-out
            // (null on a day not yet checked out), holiday name, holiday date and total hours show
            // "N/A" when null.
            holder.textViewCheckInTime.setText(data.getCkeckin()!=null?data.getCkeckin().toString():"N/A");
            holder.textViewCheckOutTime.setText(data.getCheckout()!=null?data.getCheckout().toString():"N/A");
            holder.textViewAttendaceDateTime.setText(data.getAttendancedate().toString());
            holder.textViewAttendaceHoliDayName.setText(data.getHoliDayName()!=null?data.getHoliDayName().toString():"N/A");
            holder.textViewAttendaceHoliDayDate.setText(data.getHolidayDate()!=null?data.getHolidayDate().toString():"N/A");
            holder.textViewAttendaceTotalHours.setText(data.getTotalhour()!=null?data.getTotalhour().toString():"N/A");
            // Status codes are single letters compared ignoring case. The card is white unless P, A
            // or H colour it; a null or unmatched code shows as it is, in black with no shape, so a
            // recycled holder keeps nothing of its last row.
            holder.linearLayoutCard.setBackgroundColor(activity.getResources().getColor(R.color.white));
            // Every test repeats the null check and toString before comparing. For example, "P" or
            // "p" gives "Present" on a light green card, in app_blue on the approved shape.
            if (data.getAttendancestatus()!=null&&data.getAttendancestatus().toString().equalsIgnoreCase("P")){
                holder.textViewMineTagAttendanceStatus.setText("Present");
                holder.linearLayoutCard.setBackgroundColor(activity.getResources().getColor(R.color.light_green));
                holder.textViewMineTagAttendanceStatus.setTextColor(activity.getResources().getColor(R.color.app_blue));
                holder.textViewMineTagAttendanceStatus.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.attendance_status_approved_shape));

            }else if (data.getAttendancestatus()!=null&&data.getAttendancestatus().toString().equalsIgnoreCase("A")){
                // Status "A" in either case gives a light pink card with "Absent" in app_red.
                holder.textViewMineTagAttendanceStatus.setText("Absent");
                holder.linearLayoutCard.setBackgroundColor(activity.getResources().getColor(R.color.light_pink));
                holder.textViewMineTagAttendanceStatus.setTextColor(activity.getResources().getColor(R.color.app_red));
                holder.textViewMineTagAttendanceStatus.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.attendance_status_rejected_shape));
            }else if (data.getAttendancestatus()!=null&&data.getAttendancestatus().toString().equalsIgnoreCase("H")){
                // For holidays, the card turns light orange and the tag uses app_orange on the
                // holiday shape.
                holder.textViewMineTagAttendanceStatus.setText("Holiday");
                holder.linearLayoutCard.setBackgroundColor(activity.getResources().getColor(R.color.light_orange));
                holder.textViewMineTagAttendanceStatus.setTextColor(activity.getResources().getColor(R.color.app_orange));
                holder.textViewMineTagAttendanceStatus.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.attendance_status_holiday_shape));
            }else if (data.getAttendancestatus()!=null&&data.getAttendancestatus().toString().equalsIgnoreCase("C")){
                // The leave and visit codes C, E, M and V do not touch the card, which keeps the
                // white set before the chain. The tag gets white text on its own shape.
                holder.textViewMineTagAttendanceStatus.setText("Casual Leave");
                holder.textViewMineTagAttendanceStatus.setTextColor(activity.getResources().getColor(R.color.white));
                holder.textViewMineTagAttendanceStatus.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.attendance_status_cl_shape));
            }else if (data.getAttendancestatus()!=null&&data.getAttendancestatus().toString().equalsIgnoreCase("E")){
                holder.textViewMineTagAttendanceStatus.setText("Earned Leave");
                holder.textViewMineTagAttendanceStatus.setTextColor(activity.getResources().getColor(R.color.white));
                holder.textViewMineTagAttendanceStatus.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.attendance_status_el_shape));
            }else if (data.getAttendancestatus()!=null&&data.getAttendancestatus().toString().equalsIgnoreCase("M")){
                holder.textViewMineTagAttendanceStatus.setText("Medical Leave");
                holder.textViewMineTagAttendanceStatus.setTextColor(activity.getResources().getColor(R.color.white));
                holder.textViewMineTagAttendanceStatus.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.attendance_status_ml_shape));
            }else if (data.getAttendancestatus()!=null&&data.getAttendancestatus().toString().equalsIgnoreCase("V")){
                holder.textViewMineTagAttendanceStatus.setText("On Visit");
                holder.textViewMineTagAttendanceStatus.setTextColor(activity.getResources().getColor(R.color.white));
                holder.textViewMineTagAttendanceStatus.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.attendance_status_visit_shape));
            }else {
                // A null status shows "N/A". Any other unmatched value, such as "L", is shown as
                // given, in black with the tag's shape cleared.
                holder.textViewMineTagAttendanceStatus.setText(data.getAttendancestatus()!=null?data.getAttendancestatus().toString():"N/A");
                holder.textViewMineTagAttendanceStatus.setTextColor(Color.BLACK);
                holder.textViewMineTagAttendanceStatus.setBackgroundDrawable(null);
            }




        }


    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so no rows are bound and onBindViewHolder's own null check
        // is not reached through RecyclerView.
        return dataArrayList != null ? dataArrayList.size() : 0;
    }


    /**
     * Holds the view references for one row, found once when the holder is created and reused on
     * each rebind.
     */
    public class ViewHOlder extends RecyclerView.ViewHolder{

        TextView textViewMineTagAttendanceStatus,textViewCheckInTime,textViewCheckOutTime,textViewAttendaceDateTime,textViewAttendaceHoliDayName,textViewAttendaceHoliDayDate,textViewAttendaceTotalHours;
        LinearLayout linearLayoutCard;


        public ViewHOlder(@NonNull View itemView) {
            super(itemView);
            // These are the lookups for the views onBindViewHolder fills. The name lookup made in
            // the admin holder is absent here because this row layout shows no name.
            textViewAttendaceTotalHours =itemView.findViewById(R.id.textViewAttendaceTotalHours);
            textViewMineTagAttendanceStatus=itemView.findViewById(R.id.textViewMineTagAttendanceStatus);
            textViewCheckInTime =itemView.findViewById(R.id.textViewCheckInTime);
            textViewCheckOutTime =itemView.findViewById(R.id.textViewCheckOutTime);
            textViewAttendaceDateTime =itemView.findViewById(R.id.textViewAttendaceDateTime);
            textViewAttendaceHoliDayName =itemView.findViewById(R.id.textViewAttendaceHoliDayName);
            textViewAttendaceHoliDayDate =itemView.findViewById(R.id.textViewAttendaceHoliDayDate);
            // The card background that onBindViewHolder resets to white and then recolours for P,
            // A and H.
            linearLayoutCard =itemView.findViewById(R.id.linearLayoutCard);
        }
    }
}
