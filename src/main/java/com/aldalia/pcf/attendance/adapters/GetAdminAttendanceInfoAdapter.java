/*
 * Shows attendance records as a scrolling list of cards. Each card carries the employee's name,
 * check-in and check-out times, date, holiday name and date, total hours and a coloured status
 * tag. RecyclerView calls onCreateViewHolder to inflate a row and cache its views in ViewHOlder,
 * then calls onBindViewHolder to fill those views for one position. getItemCount gives the list
 * size, and a null list counts as empty. Every bind first dismisses the progress dialog passed in,
 * so the dialog stays up until the first row is drawn.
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

public class GetAdminAttendanceInfoAdapter extends RecyclerView.Adapter<GetAdminAttendanceInfoAdapter.ViewHOlder> {
    /**
     * Used only to reach the app's resources for the status colours and shape drawables.
     */
    private Activity activity;
    /**
     * Optional; when not null, it is dismissed on every bind.
     */
    ProgressDialog progressDialogForGetAttendanceInformation;
    /**
     * Stored by reference and not copied, so changes the caller makes to this list reach the
     * screen only after the adapter is notified of them. It may be null; getItemCount then reports
     * zero rows.
     */
    private List<AttendanceReportResponse.ViewAttendance> dataArrayList ;
    public GetAdminAttendanceInfoAdapter(Activity activity, List<AttendanceReportResponse.ViewAttendance> dataArrayList ,ProgressDialog progressDialogForGetAttendanceInformation) {
        this.activity = activity;
        this.dataArrayList = dataArrayList;
        this.progressDialogForGetAttendanceInformation = progressDialogForGetAttendanceInformation;


    }

    @NonNull
    @Override
    public ViewHOlder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates row_attendance_details_new__, the row layout that includes an employee name
        // view. attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_attendance_details_new__, parent, false);
        return new ViewHOlder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHOlder holder, int position) {

        // Tying the dismissal to binding keeps the dialog visible until a row is shown. With a
        // null or empty list nothing is bound, so this adapter never dismisses the dialog. Later
        // binds call dismiss again on the dialog that is already closed.
        if (progressDialogForGetAttendanceInformation!=null){
            progressDialogForGetAttendanceInformation.dismiss();
        }

        if (dataArrayList!= null){
            // position runs from 0 to getItemCount() - 1, so this index stays inside the list as
            // long as the list is not changed without notifying the adapter.
            AttendanceReportResponse.ViewAttendance data = dataArrayList.get(position);
            // Name and date are dereferenced without a null check, so every record must carry
            // both. Check-in, check-out and the next three fields fall back to "N/A" when null.
            holder.textViewEmployeeName.setText(data.getEmployeeName().toString());
            holder.textViewCheckInTime.setText(data.getCkeckin()!=null?data.getCkeckin().toString():"N/A");
            holder.textViewCheckOutTime.setText(data.getCheckout()!=null?data.getCheckout().toString():"N/A");
            holder.textViewAttendaceDateTime.setText(data.getAttendancedate().toString());
            holder.textViewAttendaceHoliDayName.setText(data.getHoliDayName()!=null?data.getHoliDayName().toString():"N/A");
            holder.textViewAttendaceHoliDayDate.setText(data.getHolidayDate()!=null?data.getHolidayDate().toString():"N/A");
            holder.textViewAttendaceTotalHours.setText(data.getTotalhour()!=null?data.getTotalhour().toString():"N/A");
            // The status is a one-letter code matched ignoring case. The card is white unless P, A
            // or H colour it; a null or unknown code shows as it is, in black with no shape, so a
            // recycled holder keeps nothing of its last row.
            holder.linearLayoutCard.setBackgroundColor(activity.getResources().getColor(R.color.white));
            // Each branch reads getAttendancestatus again and compares its toString. For example,
            // "p" and "P" both land here, giving a light green card and "Present" in app_blue on
            // the approved shape.
            if (data.getAttendancestatus()!=null&&data.getAttendancestatus().toString().equalsIgnoreCase("P")){
                holder.textViewMineTagAttendanceStatus.setText("Present");
                holder.linearLayoutCard.setBackgroundColor(activity.getResources().getColor(R.color.light_green));
                holder.textViewMineTagAttendanceStatus.setTextColor(activity.getResources().getColor(R.color.app_blue));
                holder.textViewMineTagAttendanceStatus.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.attendance_status_approved_shape));

            }else if (data.getAttendancestatus()!=null&&data.getAttendancestatus().toString().equalsIgnoreCase("A")){
                holder.textViewMineTagAttendanceStatus.setText("Absent");
                holder.linearLayoutCard.setBackgroundColor(activity.getResources().getColor(R.color.light_pink));
                holder.textViewMineTagAttendanceStatus.setTextColor(activity.getResources().getColor(R.color.app_red));
                holder.textViewMineTagAttendanceStatus.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.attendance_status_rejected_shape));
            }else if (data.getAttendancestatus()!=null&&data.getAttendancestatus().toString().equalsIgnoreCase("H")){
                // The holiday case pairs a light orange card with app_orange text on the holiday
                // shape.
                holder.textViewMineTagAttendanceStatus.setText("Holiday");
                holder.linearLayoutCard.setBackgroundColor(activity.getResources().getColor(R.color.light_orange));
                holder.textViewMineTagAttendanceStatus.setTextColor(activity.getResources().getColor(R.color.app_orange));
                holder.textViewMineTagAttendanceStatus.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.attendance_status_holiday_shape));
            }else if (data.getAttendancestatus()!=null&&data.getAttendancestatus().toString().equalsIgnoreCase("C")){
                // C, E, M and V leave the card at the white set before the chain. They only style
                // the tag: white text on a separate shape for each leave kind.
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
                // Example: a null status shows "N/A", while an unmatched code such as "X" shows
                // "X" unchanged, in black with the shape cleared.
                holder.textViewMineTagAttendanceStatus.setText(data.getAttendancestatus()!=null?data.getAttendancestatus().toString():"N/A");
                holder.textViewMineTagAttendanceStatus.setTextColor(Color.BLACK);
                holder.textViewMineTagAttendanceStatus.setBackgroundDrawable(null);
            }




        }


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is not reached and the progress dialog
        // is left as it is.
        return dataArrayList != null ? dataArrayList.size() : 0;
    }




    /**
     * Looks up each view of its row once, at creation, so every later bind reuses these references
     * instead of searching the view tree.
     */
    public class ViewHOlder extends RecyclerView.ViewHolder{

        TextView textViewMineTagAttendanceStatus,textViewEmployeeName,textViewCheckInTime,textViewCheckOutTime,textViewAttendaceDateTime,textViewAttendaceHoliDayName,textViewAttendaceHoliDayDate,textViewAttendaceTotalHours;
        LinearLayout linearLayoutCard;


        public ViewHOlder(@NonNull View itemView) {
            super(itemView);
            // The name view exists only in this adapter's row layout. onBindViewHolder writes to
            // it without a null fallback.
            textViewEmployeeName = itemView.findViewById(R.id.textViewEmployeeName);
            textViewAttendaceTotalHours =itemView.findViewById(R.id.textViewAttendaceTotalHours);
            textViewMineTagAttendanceStatus=itemView.findViewById(R.id.textViewMineTagAttendanceStatus);
            textViewCheckInTime =itemView.findViewById(R.id.textViewCheckInTime);
            textViewCheckOutTime =itemView.findViewById(R.id.textViewCheckOutTime);
            textViewAttendaceDateTime =itemView.findViewById(R.id.textViewAttendaceDateTime);
            textViewAttendaceHoliDayName =itemView.findViewById(R.id.textViewAttendaceHoliDayName);
            textViewAttendaceHoliDayDate =itemView.findViewById(R.id.textViewAttendaceHoliDayDate);
            // The card container whose background onBindViewHolder resets to white and then
            // recolours for P, A and H.
            linearLayoutCard =itemView.findViewById(R.id.linearLayoutCard);
        }
    }
}
