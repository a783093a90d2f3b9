package com.aldalia.pcf.attendance;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int app_blue = 0x7f05001d;

    public static int app_green = 0x7f05001e;

    public static int app_orange = 0x7f05001f;

    public static int app_red = 0x7f050020;

    public static int backcolor = 0x7f050021;

    public static int black = 0x7f050026;

    public static int black_ = 0x7f050027;

    public static int blue = 0x7f050028;

    public static int blue_ = 0x7f050029;

    public static int colorAccent = 0x7f050038;

    public static int colorPrimaryLight = 0x7f050039;

    public static int colorPrimaryText = 0x7f05003a;

    public static int colorhintEditText = 0x7f05003b;

    public static int colorhintRadioButton = 0x7f05003c;

    public static int grey_light = 0x7f050076;

    public static int light_green = 0x7f050079;

    public static int light_orange = 0x7f05007a;

    public static int light_pink = 0x7f05007b;

    public static int purple_200 = 0x7f050314;

    public static int purple_201 = 0x7f050315;

    public static int purple_300 = 0x7f050316;

    public static int purple_500 = 0x7f050317;

    public static int purple_700 = 0x7f050318;

    public static int purple_800 = 0x7f050319;

    public static int teal_200 = 0x7f050326;

    public static int teal_700 = 0x7f050327;

    public static int text_color = 0x7f050328;

    public static int white = 0x7f05032b;

    public static int zxing_transparent = 0x7f05032c;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 0x7f060051;

    public static int activity_vertical_margin = 0x7f060052;

    public static int app_bar_height = 0x7f060053;

    public static int dimen_32 = 0x7f060091;

    public static int fab_margin = 0x7f060094;

    public static int half_padding = 0x7f060098;

    public static int headerTextSize = 0x7f060099;

    public static int key_height = 0x7f0600a4;

    public static int list_padding = 0x7f0600a5;

    public static int loginCardRadius = 0x7f0600a6;

    public static int loginViewsMargin = 0x7f0600a7;

    public static int nav_header_height = 0x7f060317;

    public static int nav_header_vertical_spacing = 0x7f060318;

    public static int network_list_address_size = 0x7f060319;

    public static int network_list_channel_width = 0x7f06031a;

    public static int network_list_default_size = 0x7f06031b;

    public static int network_list_description_size = 0x7f06031c;

    public static int network_list_features_size = 0x7f06031d;

    public static int network_list_proxy_size = 0x7f06031e;

    public static int network_list_small_padding = 0x7f06031f;

    public static int network_list_ssid_size = 0x7f060320;

    public static int network_list_state_width = 0x7f060321;

    public static int newsMoreTextSize = 0x7f060322;

    public static int shadow_width = 0x7f060332;

    public static int signup_text_margin_top = 0x7f060333;

    public static int slidingmenu_offset = 0x7f060334;

    public static int standard_padding = 0x7f060335;

    public static int textSize = 0x7f060336;

    public static int text_margin = 0x7f060337;

    public static int text_size_10 = 0x7f060338;

    public static int text_size_11 = 0x7f060339;

    public static int text_size_12 = 0x7f06033a;

    public static int text_size_13 = 0x7f06033b;

    public static int text_size_14 = 0x7f06033c;

    public static int text_size_15 = 0x7f06033d;

    public static int text_size_16 = 0x7f06033e;

    public static int text_size_17 = 0x7f06033f;

    public static int text_size_18 = 0x7f060340;

    public static int text_size_19 = 0x7f060341;

    public static int text_size_20 = 0x7f060342;

    public static int text_size_21 = 0x7f060343;

    public static int text_size_22 = 0x7f060344;

    public static int text_size_23 = 0x7f060345;

    public static int text_size_24 = 0x7f060346;

    public static int text_size_25 = 0x7f060347;

    public static int text_size_26 = 0x7f060348;

    public static int text_size_27 = 0x7f060349;

    public static int text_size_28 = 0x7f06034a;

    public static int text_size_29 = 0x7f06034b;

    public static int text_size_30 = 0x7f06034c;

    public static int text_size_31 = 0x7f06034d;

    public static int text_size_32 = 0x7f06034e;

    public static int text_size_7 = 0x7f06034f;

    public static int text_size_8 = 0x7f060350;

    public static int text_size_9 = 0x7f060351;
  }

  public static final class drawable {
    private drawable() {}

    public static int absent_background = 0x7f070078;

    public static int attendance_details_shape = 0x7f070079;

    public static int attendance_status_approved_shape = 0x7f07007a;

    public static int attendance_status_cl_shape = 0x7f07007b;

    public static int attendance_status_el_shape = 0x7f07007c;

    public static int attendance_status_holiday_shape = 0x7f07007d;

    public static int attendance_status_ml_shape = 0x7f07007e;

    public static int attendance_status_pending_shape = 0x7f07007f;

    public static int attendance_status_rejected_shape = 0x7f070080;

    public static int attendance_status_visit_shape = 0x7f070081;

    public static int background_dialog = 0x7f070084;

    public static int banner_splash = 0x7f070085;

    public static int banner_splash_ = 0x7f070086;

    public static int baseline_search_24 = 0x7f070087;

    public static int button = 0x7f070090;

    public static int button_ = 0x7f070091;

    public static int button__ = 0x7f070092;

    public static int button___ = 0x7f070093;

    public static int button_color = 0x7f070094;

    public static int button_rounded_corners = 0x7f070095;

    public static int button_rounded_corners_ = 0x7f070096;

    public static int button_rounded_corners__ = 0x7f070097;

    public static int cardview = 0x7f070098;

    public static int dash_back = 0x7f0700ac;

    public static int dash_bg = 0x7f0700ad;

    public static int dashboard_background = 0x7f0700ae;

    public static int dashboard_background_2 = 0x7f0700af;

    public static int dashboard_background_3 = 0x7f0700b0;

    public static int dashboard_background_4 = 0x7f0700b1;

    public static int ic_arrow_white = 0x7f0700ba;

    public static int ic_attendance = 0x7f0700bb;

    public static int ic_attendance_details = 0x7f0700bc;

    public static int ic_calendar = 0x7f0700bd;

    public static int ic_checkin_ = 0x7f0700c4;

    public static int ic_checkout_ = 0x7f0700c5;

    public static int ic_chevron_left_black_24dp = 0x7f0700c6;

    public static int ic_close_black_24dp = 0x7f0700c9;

    public static int ic_launcher_background = 0x7f0700cb;

    public static int ic_launcher_foreground = 0x7f0700cc;

    public static int ic_location = 0x7f0700cd;

    public static int ic_login_pcf_attendance = 0x7f0700ce;

    public static int ic_logout = 0x7f0700cf;

    public static int ic_pcf = 0x7f0700d7;

    public static int ic_person = 0x7f0700d8;

    public static int ic_question_mark = 0x7f0700d9;

    public static int ic_signal_wifi_off_black_24dp = 0x7f0700db;

    public static int ic_visit = 0x7f0700dc;

    public static int ic_visit_details = 0x7f0700dd;

    public static int login_background = 0x7f0700df;

    public static int my_color = 0x7f07011a;

    public static int my_compound_button_color_selector = 0x7f07011b;

    public static int no_internet = 0x7f07011d;

    public static int pcfwave = 0x7f07012b;

    public static int popup_backround = 0x7f07012c;

    public static int progress = 0x7f07012d;

    public static int progress_design = 0x7f07012e;

    public static int right = 0x7f07012f;

    public static int sheet_bg = 0x7f070130;

    public static int square_round = 0x7f070131;

    public static int user = 0x7f070135;

    public static int user_icon = 0x7f070136;

    public static int warning = 0x7f070137;

    public static int white_back = 0x7f070138;
  }

  public static final class font {
    private font() {}

    public static int bahnschrift = 0x7f080000;

    public static int catamaran_bold = 0x7f080001;

    public static int catamaran_regular = 0x7f080002;

    public static int montserrat = 0x7f080003;

    public static int quicksand_bold = 0x7f080004;
  }

  public static final class id {
    private id() {}

    public static int absent_image = 0x7f09000e;

    public static int activity_attendance = 0x7f090046;

    public static int activity_dashboard = 0x7f090048;

    public static int activity_login = 0x7f090049;

    public static int activity_officer_dashboard = 0x7f09004a;

    public static int activity_splash = 0x7f09004b;

    public static int admin_attendance_details = 0x7f09004f;

    public static int admin_dashboard = 0x7f090050;

    public static int attendance_details = 0x7f09005d;

    public static int btm_ll = 0x7f09006d;

    public static int btn_enable_connection = 0x7f09006e;

    public static int btn_mine_tag_review_home = 0x7f09006f;

    public static int btn_officer_approve = 0x7f090070;

    public static int btn_officer_reject = 0x7f090071;

    public static int btn_take_evidence_next = 0x7f090072;

    public static int buttonGetAttendanceInfo = 0x7f090073;

    public static int buttonGetVisitInfo = 0x7f090074;

    public static int buttonSaveVisit = 0x7f090076;

    public static int cardView = 0x7f09007a;

    public static int close_action_observation = 0x7f09008c;

    public static int close_number = 0x7f09008d;

    public static int container_ = 0x7f090094;

    public static int currentdate = 0x7f09009e;

    public static int dashboard_header = 0x7f0900a3;

    public static int designationName = 0x7f0900b0;

    public static int editTextFromDate = 0x7f0900c7;

    public static int editTextToDate = 0x7f0900c8;

    public static int employeeName = 0x7f0900cd;

    public static int forgotPasswordText = 0x7f0900e4;

    public static int ic_location_check_in = 0x7f0900f7;

    public static int ic_location_check_out = 0x7f0900f8;

    public static int ic_location_old = 0x7f0900f9;

    public static int imageViewCheckIn = 0x7f090101;

    public static int imageViewCheckOut = 0x7f090102;

    public static int imageViewProfile = 0x7f090103;

    public static int imageViewViewRequestedMineTagDetails = 0x7f090104;

    public static int img = 0x7f090105;

    public static int img_10 = 0x7f090106;

    public static int img_11 = 0x7f090107;

    public static int img_no_internet = 0x7f090108;

    public static int linearLayoutAttendance = 0x7f09011c;

    public static int linearLayoutAttendanceDetails = 0x7f09011d;

    public static int linearLayoutCard = 0x7f09011e;

    public static int linearLayoutCheckIn = 0x7f09011f;

    public static int linearLayoutCheckOut = 0x7f090120;

    public static int linearLayoutDate = 0x7f090121;

    public static int linearLayoutLogout = 0x7f090122;

    public static int linearLayoutMineTagReview = 0x7f090123;

    public static int linearLayoutNoRecordFound = 0x7f090124;

    public static int linearLayoutOfficerApproval = 0x7f090125;

    public static int linearLayoutOfficerAttendance = 0x7f090126;

    public static int linearLayoutOfficerAttendanceDetails = 0x7f090127;

    public static int linearLayoutOfficerVisitDetails = 0x7f090128;

    public static int linearLayoutRecordFound = 0x7f090129;

    public static int linearLayoutVisit = 0x7f09012a;

    public static int linearLayoutVisitDetails = 0x7f09012b;

    public static int linearTop = 0x7f09012c;

    public static int login_pcf_attendance = 0x7f09012f;

    public static int login_pcf_attendance_checkin = 0x7f090130;

    public static int login_pcf_attendance_checkout = 0x7f090131;

    public static int logo = 0x7f090132;

    public static int logoImage = 0x7f090133;

    public static int logout_pcf_attendance = 0x7f090134;

    public static int main_toolbar = 0x7f090136;

    public static int nested_scroll_view = 0x7f090179;

    public static int officer_visit_details = 0x7f090186;

    public static int pcf_attendance_user_id = 0x7f0901a3;

    public static int pcf_attendance_user_password = 0x7f0901a4;

    public static int profile = 0x7f0901ab;

    public static int progressBar = 0x7f0901ac;

    public static int progress_bar = 0x7f0901ad;

    public static int recycler_view_get_attendance_info = 0x7f0901b3;

    public static int recycler_view_get_visit_info = 0x7f0901b4;

    public static int registerText = 0x7f0901b5;

    public static int relative = 0x7f0901b6;

    public static int rememberMeCheckBox = 0x7f0901b7;

    public static int sectionName = 0x7f0901d4;

    public static int spinner_select_employee = 0x7f0901e9;

    public static int spinner_select_officer = 0x7f0901ea;

    public static int spinner_select_unit = 0x7f0901eb;

    public static int subtitleText = 0x7f090200;

    public static int takeaction_btn = 0x7f090210;

    public static int textInputOfficerApproval = 0x7f090214;

    public static int textInputPurposeOfVisit = 0x7f090215;

    public static int textInputVisitDate = 0x7f090216;

    public static int textInputVisitDescription = 0x7f090217;

    public static int textViewAttendaceDateTime = 0x7f09021c;

    public static int textViewAttendaceHoliDayDate = 0x7f09021d;

    public static int textViewAttendaceHoliDayName = 0x7f09021e;

    public static int textViewAttendaceTotalHours = 0x7f09021f;

    public static int textViewAttendanceCheckInTime = 0x7f090220;

    public static int textViewAttendanceDate = 0x7f090221;

    public static int textViewAttendanceLabel = 0x7f090222;

    public static int textViewAttendanceTime = 0x7f090223;

    public static int textViewCheckInTime = 0x7f090224;

    public static int textViewCheckOutTime = 0x7f090225;

    public static int textViewDesignationName = 0x7f090226;

    public static int textViewEmployeeName = 0x7f090227;

    public static int textViewLocation = 0x7f090228;

    public static int textViewLocationCheckIn = 0x7f090229;

    public static int textViewLocationCheckOut = 0x7f09022a;

    public static int textViewLocation_old = 0x7f09022b;

    public static int textViewLogout = 0x7f09022c;

    public static int textViewMineTagAttendanceStatus = 0x7f09022d;

    public static int textViewMineTagStatuslbl = 0x7f09022e;

    public static int textViewOwnerMobileNumber = 0x7f09022f;

    public static int textViewSectionName = 0x7f090230;

    public static int textViewUnitName = 0x7f090231;

    public static int textViewUserEmail = 0x7f090232;

    public static int textViewUserName = 0x7f090233;

    public static int textViewVisitDate = 0x7f090234;

    public static int textViewVisitDescription = 0x7f090235;

    public static int textViewVisitEmployeeDesignation = 0x7f090236;

    public static int textViewVisitEmployeeName = 0x7f090237;

    public static int textViewVisitPurpose = 0x7f090238;

    public static int textViewVisitSectionName = 0x7f090239;

    public static int textViewVisitStatus = 0x7f09023a;

    public static int textViewVisitVerifyDate = 0x7f09023b;

    public static int textView_logout_close = 0x7f09023c;

    public static int textView_misread_mineral = 0x7f09023d;

    public static int titleText = 0x7f09024a;

    public static int toolbar_title = 0x7f09024d;

    public static int tv_Findings_of_Verification_Using = 0x7f09025c;

    public static int userEmployeeCode = 0x7f090262;

    public static int userJoiningDate = 0x7f090263;

    public static int userRole = 0x7f090264;

    public static int visit_activity = 0x7f09026e;

    public static int visit_details = 0x7f09026f;
  }

  public static final class integer {
    private integer() {}

    public static int num_cols = 0x7f0a0043;
  }

  public static final class layout {
    private layout() {}

    public static int activity_admin_attendance_details = 0x7f0c001c;

    public static int activity_admin_dashboard = 0x7f0c001d;

    public static int activity_attendance = 0x7f0c001e;

    public static int activity_attendance_details = 0x7f0c001f;

    public static int activity_dashboard = 0x7f0c0020;

    public static int activity_login = 0x7f0c0021;

    public static int activity_main = 0x7f0c0022;

    public static int activity_officer_dashboard = 0x7f0c0023;

    public static int activity_officer_visit_details = 0x7f0c0024;

    public static int activity_profile = 0x7f0c0025;

    public static int activity_visit = 0x7f0c0026;

    public static int activity_visit_details = 0x7f0c0027;

    public static int card_profile = 0x7f0c0028;

    public static int custom_dialog_check_internet = 0x7f0c002a;

    public static int header_ = 0x7f0c003a;

    public static int layout_logout = 0x7f0c003d;

    public static int row_attendance_details = 0x7f0c0077;

    public static int row_attendance_details_new = 0x7f0c0078;

    public static int row_attendance_details_new_ = 0x7f0c0079;

    public static int row_attendance_details_new__ = 0x7f0c007a;

    public static int row_visit_details = 0x7f0c007b;

    public static int spinner_item = 0x7f0c007f;

    public static int submit_approval_card = 0x7f0c0080;

    public static int submit_approval_dialog = 0x7f0c0081;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_round = 0x7f0e0001;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f10001c;

    public static int lbl_register = 0x7f100049;
  }

  public static final class style {
    private style() {}

    public static int AlertDialogTheme1 = 0x7f110002;

    public static int Base_Theme_PCF_Attendance = 0x7f110079;

    public static int BottomNavigation_ActiveItemTextAppearance = 0x7f110121;

    public static int BottomSheetStyle = 0x7f110122;

    public static int CardViewRoundedtop = 0x7f110126;

    public static int CustomAlertDialog = 0x7f110127;

    public static int CustomDialogTheme = 0x7f110128;

    public static int DatePicker = 0x7f110129;

    public static int Model = 0x7f11013f;

    public static int MyRadioButtonStyle = 0x7f110140;

    public static int SpinnerTheme1 = 0x7f11019e;

    public static int Theme_PCF_Attendance = 0x7f110280;

    public static int customTextView = 0x7f110473;

    public static int headerText = 0x7f110474;

    public static int headerText1 = 0x7f110475;

    public static int headerTextPrimary = 0x7f110476;

    public static int headerTextPrimary1 = 0x7f110477;

    public static int linearParent_ = 0x7f110478;

    public static int loginButton = 0x7f110479;

    public static int loginCard = 0x7f11047a;

    public static int loginParent = 0x7f11047b;

    public static int logout_dropdown_menu = 0x7f11047c;

    public static int modifiedEditText_ = 0x7f11047d;

    public static int parent = 0x7f11047e;

    public static int parent_ = 0x7f11047f;

    public static int viewParent = 0x7f110480;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f130000;

    public static int data_extraction_rules = 0x7f130001;

    public static int file_paths = 0x7f130002;

    public static int network_security_config = 0x7f130003;
  }
}
