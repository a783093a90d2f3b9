/*
 * Shows visit records as read-only rows, filling each row's text fields and a status badge whose
 * text, colour and shape depend on the status. It uses the same row layout and binding rules as
 * the officer adapter, but it has no click handling and makes no network call. The loading spinner
 * passed in by the caller is closed when the rows are bound.
 */
package com.aldalia.pcf.attendance.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.pcf.attendance.R;
import com.aldalia.pcf.attendance.models.ViewVisitDetailsResponse;

import java.util.List;

public class GetVisitInfoAdapter extends RecyclerView.Adapter<GetVisitInfoAdapter.ViewHOlder> {

    private Activity activity;
    /**
     * Must be non-null, since getItemCount calls size() on it directly.
     */
    private List<ViewVisitDetailsResponse.Viewapprovel> dataArrayList;
    /**
     * Every bind dismisses it, so the caller's loading spinner closes as soon as the first row is
     * drawn and later dismiss calls do nothing.
     */
    ProgressDialog progressDialogForGetVisitInformation;

    public GetVisitInfoAdapter(Activity activity, List<ViewVisitDetailsResponse.Viewapprovel> dataArrayList, ProgressDialog progressDialogForGetVisitInformation) {
        this.activity = activity;
        this.dataArrayList = dataArrayList;
        this.progressDialogForGetVisitInformation = progressDialogForGetVisitInformation;
    }

    @Override
    public ViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_visit_details, parent, false);
        return new ViewHOlder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHOlder holder, int position) {

        /*Close Progress dialog*/
        if (progressDialogForGetVisitInformation != null) {
            progressDialogForGetVisitInformation.dismiss();
        }

        /*set Visit Data*/
        if (dataArrayList != null) {
            // Missing fields fall back to "N/A", so a record with null values still binds without
            // an exception.
            final ViewVisitDetailsResponse.Viewapprovel data = dataArrayList.get(position);
            holder.textViewVisitEmployeeName.setText(data.getEmployeeName() != null ? data.getEmployeeName().toString() : "N/A");
            holder.textViewVisitSectionName.setText(data.getSectionName() != null ? data.getSectionName().toString() : "N/A");
            holder.textViewVisitEmployeeDesignation.setText(data.getDesignationName() != null ? data.getDesignationName().toString() : "N/A");
            holder.textViewVisitDate.setText(data.getVizitdateuser() != null ? data.getVizitdateuser().toString() : "N/A");
            holder.textViewVisitVerifyDate.setText(data.getVerifeydate() != null ? data.getVerifeydate().toString() : "N/A");
            holder.textViewVisitPurpose.setText(data.getPurposeofvizit() != null ? data.getPurposeofvizit().toString() : "N/A");
            // The test runs on the untrimmed text, so a description made only of spaces shows as
            // empty rather than "N/A".
            if (data.getBriefdescription() != null && !(data.getBriefdescription().toString().equalsIgnoreCase(""))) {
                holder.textViewVisitDescription.setText(data.getBriefdescription().toString().trim());
            } else {
                holder.textViewVisitDescription.setText("N/A");
            }

            // A null status is shown as "Pending", and any other status but Approved and Rejected
            // as its own text, both in black on the pending shape. Approved and Rejected keep the
            // server text and switch to white text on their coloured shape.
            if (data.getStatus() == null || !(data.getStatus().equalsIgnoreCase("Approved") || data.getStatus().equalsIgnoreCase("Rejected"))) {
                holder.textViewVisitStatus.setText(data.getStatus() != null ? data.getStatus().toString() : "Pending");
                holder.textViewVisitStatus.setTextColor(Color.BLACK);
                holder.textViewVisitStatus.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.attendance_status_pending_shape));
            } else if (data.getStatus() != null && data.getStatus().equalsIgnoreCase("Approved")) {
                holder.textViewVisitStatus.setText(data.getStatus() != null ? data.getStatus().toString() : "Approved");
                holder.textViewVisitStatus.setTextColor(activity.getResources().getColor(R.color.white));
                holder.textViewVisitStatus.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.attendance_status_approved_shape));
            } else if (data.getStatus() != null && data.getStatus().equalsIgnoreCase("Rejected")) {
                holder.textViewVisitStatus.setText(data.getStatus() != null ? data.getStatus().toString() : "Rejected");
                holder.textViewVisitStatus.setTextColor(activity.getResources().getColor(R.color.white));
                holder.textViewVisitStatus.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.attendance_status_rejected_shape));
            }

        }
    }


    @Override
    public int getItemCount() {
        // A list with no entries gives zero rows, so no bind runs and the spinner stays open until
        // the caller closes it.
        return dataArrayList.size();
    }

    /**
     * Holds the row's text views once per inflated layout so that recycled rows can be re-filled
     * without repeating findViewById.
     */
    public class ViewHOlder extends RecyclerView.ViewHolder {
        TextView textViewVisitEmployeeName, textViewVisitSectionName, textViewVisitEmployeeDesignation, textViewVisitDate, textViewVisitVerifyDate, textViewVisitPurpose, textViewVisitDescription, textViewVisitStatus;

        public ViewHOlder(View itemView) {
            super(itemView);
            textViewVisitDescription = itemView.findViewById(R.id.textViewVisitDescription);
            textViewVisitStatus = itemView.findViewById(R.id.textViewVisitStatus);
            textViewVisitEmployeeName = itemView.findViewById(R.id.textViewVisitEmployeeName);
            textViewVisitSectionName = itemView.findViewById(R.id.textViewVisitSectionName);
            textViewVisitEmployeeDesignation = itemView.findViewById(R.id.textViewVisitEmployeeDesignation);
            textViewVisitDate = itemView.findViewById(R.id.textViewVisitDate);
            textViewVisitVerifyDate = itemView.findViewById(R.id.textViewVisitVerifyDate);
            textViewVisitPurpose = itemView.findViewById(R.id.textViewVisitPurpose);
        }
    }
}
