/*
 * Shows the visit records given to an officer as rows, one record per row, with a coloured status
 * badge. The officer can approve or reject a row still shown as Pending. Tapping such a row opens
 * a remark dialog. Approve or Reject there needs a non-empty remark and then a Yes/No
 * confirmation. Yes reorders the visit date and posts the decision. If the server reports "200",
 * the adapter shows its message, closes the remark dialog and restarts OfficerVisitDetailsActivity
 * as a fresh task. The `dialog` field carries the open remark dialog from openAlertDialog to the
 * post callback, which dismisses it on success.
 */
package com.aldalia.pcf.attendance.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.aldalia.pcf.attendance.R;
import com.aldalia.pcf.attendance.activity.officer.OfficerVisitDetailsActivity;
import com.aldalia.pcf.attendance.apis.ApiClient;
import com.aldalia.pcf.attendance.apis.PCFApiService;
import com.aldalia.pcf.attendance.models.ViewVisitDetailsResponse;
import com.aldalia.pcf.attendance.models.VisitApprovalResponse;
import com.aldalia.pcf.attendance.utility.PrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetOfficerVisitInfoAdapter extends RecyclerView.Adapter<GetOfficerVisitInfoAdapter.ViewHOlder> {

    private Activity activity;
    /**
     * Set by openAlertDialog and later dismissed by postOfficerApproval's success callback, so it
     * refers to the remark dialog opened most recently.
     */
    private Dialog dialog = null;
    /**
     * Must be non-null, because getItemCount calls size() on it with no null check.
     */
    private List<ViewVisitDetailsResponse.Viewapprovel> dataArrayList;
    /**
     * Supplied by the caller while the list is loading; every bind dismisses it, so it closes once
     * the first row is drawn.
     */
    ProgressDialog progressDialogForGetVisitInformation;
    /**
     * Created again on each post, so it always refers to the spinner of the latest request.
     */
    ProgressDialog progressDialogForPostVisitInformation;

    public GetOfficerVisitInfoAdapter(Activity activity, List<ViewVisitDetailsResponse.Viewapprovel> dataArrayList, ProgressDialog progressDialogForGetVisitInformation) {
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
            // Runs on every bind, not only the first; calling dismiss on a dialog that is already
            // closed does nothing.
            progressDialogForGetVisitInformation.dismiss();
        }

        /*set Visit Data*/
        if (dataArrayList != null) {
            final ViewVisitDetailsResponse.Viewapprovel data = dataArrayList.get(position);
            holder.textViewVisitEmployeeName.setText(data.getEmployeeName() != null ? data.getEmployeeName().toString() : "N/A");
            holder.textViewVisitSectionName.setText(data.getSectionName() != null ? data.getSectionName().toString() : "N/A");
            holder.textViewVisitEmployeeDesignation.setText(data.getDesignationName() != null ? data.getDesignationName().toString() : "N/A");
            holder.textViewVisitDate.setText(data.getVizitdateuser() != null ? data.getVizitdateuser().toString() : "N/A");
            holder.textViewVisitVerifyDate.setText(data.getVerifeydate() != null ? data.getVerifeydate().toString() : "N/A");
            holder.textViewVisitPurpose.setText(data.getPurposeofvizit() != null ? data.getPurposeofvizit().toString() : "N/A");
            // The emptiness check runs before trim, so a whitespace-only description is set as
            // empty text rather than "N/A".
            if (data.getBriefdescription() != null  && !(data.getBriefdescription().toString().equalsIgnoreCase(""))) {
                holder.textViewVisitDescription.setText(data.getBriefdescription().toString().trim());
            } else {
                holder.textViewVisitDescription.setText("N/A");
            }

            // A null status is shown as "Pending", and any other status but Approved and Rejected
            // as its own text, both in black on the pending shape. Approved and Rejected show the
            // server's own text in white on their coloured shape.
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

            // Each bind replaces the listener, so a recycled row acts on the record bound to it
            // now.
            holder.linearLayoutOfficerApproval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The check reads the badge text rather than the data, so only rows rendered
                    // as "Pending" (null or "Pending" status) open the dialog. Date, purpose and
                    // dskhead are dereferenced here, so a pending row needs all three non-null.
                    if (holder.textViewVisitStatus.getText().toString().trim().equalsIgnoreCase("Pending")) {
                        openAlertDialog(data.getVizitdateuser().toString(), data.getPurposeofvizit().toString(), data.getDskhead().toString(), data.getVizitid());
                    }

                }
            });

        }
    }

    /**
     * Holds the chosen action and remark until the officer confirms, and only "Yes" goes on to
     * postOfficerApproval. The dialog is not cancelable, so back or an outside tap cannot close
     * it; the officer must press Yes or No.
     */
    private void AreYourSureWantToSubmitForApproval(final String visitDateUser, final String purposeOfVisit, final String dskHead, final Integer visitId, final String approvalStatus, final String officerRemark) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("Alert!!");
        alertDialogBuilder.setIcon(R.drawable.ic_question_mark);
        alertDialogBuilder.setMessage("Are you sure want to take action?");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialogInterface, int i) {
                /*Convert the visit date from dd-MM-yyyy order to yyyy-MM-dd order*/
                String formatDetes[] = visitDateUser.split("[-]");
                // The date needs at least three dash-separated parts, otherwise this index throws
                // ArrayIndexOutOfBoundsException. For example "DD-MM-YYYY" splits to [DD, MM,
                // YYYY] and joins as "YYYY-MM-DD".
                String visitDateFormat = formatDetes[2] + "-" + formatDetes[1] + "-" + formatDetes[0];
                postOfficerApproval(visitDateFormat, purposeOfVisit, dskHead, visitId, approvalStatus, officerRemark);
            }
        });


        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int arg1) {
                dialogInterface.dismiss();
            }
        });

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // AlertDialog builds its buttons when it is shown, so getButton is only used after show()
        // above.
        Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(activity.getResources().getColor(R.color.purple_500));
        nbutton.setBackgroundColor(activity.getResources().getColor(R.color.white));
        Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextColor(activity.getResources().getColor(R.color.purple_500));
        pbutton.setBackgroundColor(activity.getResources().getColor(R.color.white));
        Button ntbutton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        ntbutton.setTextColor(activity.getResources().getColor(R.color.white));

    }

    /**
     * Builds the remark dialog for one visit. The four arguments are held by the button listeners
     * and passed on unchanged. Any exception while building the dialog is caught and ignored, so a
     * failure here leaves nothing on screen and shows no message.
     */
    public void openAlertDialog(final String visitDateUser, final String purposeOfVisit, final String dskHead, final Integer visitId) {
        try {
            DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
            int width = displaymetrics.widthPixels;
            dialog = new Dialog(activity);
            dialog.setContentView(R.layout.submit_approval_dialog);

            try {
                // The dialog is shown before its views are looked up and its window is sized;
                // setCancelable(true) lets back or an outside tap close it without acting.
                dialog.show();
                dialog.setCancelable(true);
            } catch (Exception ex) {

            }

            final ImageView close_action_observation = dialog.findViewById(R.id.close_action_observation);
            Button btn_officer_approve = dialog.findViewById(R.id.btn_officer_approve);
            btn_officer_approve.setBackgroundColor(activity.getResources().getColor(R.color.app_blue));
            Button btn_officer_reject = dialog.findViewById(R.id.btn_officer_reject);
            btn_officer_reject.setBackgroundColor(activity.getResources().getColor(R.color.app_red));
            // Both buttons read this field only when clicked, so the remark is the text at the
            // moment of the click.
            final TextInputEditText textInputOfficerApproval = dialog.findViewById(R.id.textInputOfficerApproval);

            btn_officer_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /*Asking to take action*/
                    String officerRemark = textInputOfficerApproval.getText().toString().trim();
                    // The trimmed remark is tested, so a remark made only of spaces also gets the
                    // "Fill Remark" toast and no confirmation.
                    if (officerRemark.isEmpty()) {
                        Toast.makeText(activity, "Fill Remark", Toast.LENGTH_LONG).show();
                    } else {
                        // The status strings "Approved" and "Rejected" are sent as typed here and
                        // match the values the badge logic tests for.
                        AreYourSureWantToSubmitForApproval(visitDateUser, purposeOfVisit, dskHead, visitId, "Approved", officerRemark);
                    }

                }
            });

            btn_officer_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /*Asking to take action*/
                    String officerRemark = textInputOfficerApproval.getText().toString().trim();
                    if (officerRemark.isEmpty()) {
                        Toast.makeText(activity, "Fill Remark", Toast.LENGTH_LONG).show();
                    } else {
                        AreYourSureWantToSubmitForApproval(visitDateUser, purposeOfVisit, dskHead, visitId, "Rejected", officerRemark);
                    }

                }
            });

            close_action_observation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // 7 * width / 7 equals width, so the dialog spans the full screen width and its height
            // follows its content; the window must exist, so this runs after show().
            dialog.getWindow().setLayout(7 * width / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

        } catch (Exception ex) {

        }
    }

    /**
     * Sends the decision asynchronously with Retrofit. A blocking spinner stays up until
     * onResponse or onFailure dismisses it, and those callbacks run on the main thread, so they
     * can touch views directly.
     */
    private void postOfficerApproval(String visitDateUser, String purposeOfVisit, String dskHead, Integer visitId, String approvalStatus, String officerRemark) {

        /*Progress Dailog*/
        progressDialogForPostVisitInformation = new ProgressDialog(activity);
        progressDialogForPostVisitInformation.setMessage("Please wait");
        progressDialogForPostVisitInformation.setIndeterminateDrawable(activity.getResources().getDrawable(R.drawable.progress_design));
        progressDialogForPostVisitInformation.setCancelable(false);
        progressDialogForPostVisitInformation.show();

        PCFApiService apiService = ApiClient.getClient(activity).create(PCFApiService.class);
        // The logged-in employee key is read from preferences under "EmployeeKey" and sent as the
        // first argument of every approval request.
        String employeeKey = PrefUtils.getFromPrefs(activity, "EmployeeKey");
        Call<List<VisitApprovalResponse>> call = apiService.postOfficerApproval(employeeKey, visitDateUser, purposeOfVisit, dskHead, approvalStatus, officerRemark, visitId);
        call.enqueue(new Callback<List<VisitApprovalResponse>>() {
            @Override
            public void onResponse(Call<List<VisitApprovalResponse>> call, Response<List<VisitApprovalResponse>> response) {

                /*Close Progress dialog*/
                if (progressDialogForPostVisitInformation != null) {
                    progressDialogForPostVisitInformation.dismiss();
                }

                // A null body (for example on an error response) or an empty list shows nothing
                // and leaves the screen as it is.
                if (response.body() != null && !response.body().isEmpty()) {
                    Log.i("response", "onResponse: " + response.body());
                    List<VisitApprovalResponse> data = response.body();

                    // Only the first element of the returned list is checked, and its statuscode
                    // is compared as the string "200". Any other code closes the spinner but
                    // leaves the remark dialog open and shows no message.
                    if (data != null && data.get(0).getStatuscode() != null && data.get(0).getStatuscode().equalsIgnoreCase("200")) {

                        /*Notifying Server Response*/
                        Toast.makeText(activity, data.get(0).getMessage().toString(), Toast.LENGTH_LONG).show();
                        // The remark dialog goes with the list it was opened on.
                        dialog.dismiss();

                        /*Starting Officer Visit Activity*/
                        Intent officerVisitDetailsActivity = new Intent(activity, OfficerVisitDetailsActivity.class);
                        // CLEAR_TASK together with NEW_TASK removes the current task and starts
                        // the list screen as its new root. That screen then starts over, and back
                        // cannot return to the list that showed the old status.
                        officerVisitDetailsActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        officerVisitDetailsActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        officerVisitDetailsActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(officerVisitDetailsActivity);

                    }
                }
            }

            @Override
            public void onFailure(Call<List<VisitApprovalResponse>> call, Throwable t) {
                // The toast includes the throwable's text; the remark dialog stays open, so the
                // officer can try again.
                call.cancel();
                if (progressDialogForPostVisitInformation != null) {
                    progressDialogForPostVisitInformation.dismiss();
                }
                Toast.makeText(activity, "fail " + t.toString(), Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // RecyclerView asks for this count before binding, so the null check in onBindViewHolder
        // is never what protects a null list.
        return dataArrayList.size();
    }

    /**
     * Caches the row's views once per inflated layout, so binding does not repeat findViewById;
     * linearLayoutOfficerApproval is the tappable area for approval.
     */
    public class ViewHOlder extends RecyclerView.ViewHolder {
        LinearLayout linearLayoutOfficerApproval;
        TextView textViewVisitEmployeeName, textViewVisitSectionName, textViewVisitEmployeeDesignation, textViewVisitDate, textViewVisitVerifyDate, textViewVisitPurpose, textViewVisitDescription, textViewVisitStatus;

        public ViewHOlder(View itemView) {
            super(itemView);
            linearLayoutOfficerApproval = itemView.findViewById(R.id.linearLayoutOfficerApproval);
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
