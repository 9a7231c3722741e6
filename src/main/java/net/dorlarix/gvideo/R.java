package net.dorlarix.gvideo;

public final class R {
  private R() {}

  public static final class bool {
    public static final int isTablet = 2131034117;

    private bool() {
    }
  }

  public static final class color {
    public static final int black = 2131099686;

    public static final int green = 2131100028;

    public static final int grey = 2131100029;

    public static final int hint = 2131100032;

    public static final int purple_200 = 2131100731;

    public static final int purple_500 = 2131100732;

    public static final int purple_700 = 2131100733;

    public static final int teal_200 = 2131101089;

    public static final int teal_700 = 2131101090;

    public static final int white = 2131101094;


    public static final int colorPrimary = 2131101095;
    private color() {
    }
  }

  public static final class dimen {
    public static final int _100sdp = 2131165184;

    public static final int _10sdp = 2131165185;

    public static final int _10ssp = 2131165186;

    public static final int _120sdp = 2131165187;

    public static final int _130sdp = 2131165188;

    public static final int _150sdp = 2131165189;

    public static final int _15ssp = 2131165190;

    public static final int _18ssp = 2131165191;

    public static final int _250sdp = 2131165192;

    public static final int _260sdp = 2131165193;

    public static final int _26ssp = 2131165194;

    public static final int _270sdp = 2131165195;

    public static final int _300sdp = 2131165196;

    public static final int _40sdp = 2131165197;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int app_logo = 2131230844;

    public static final int app_transparent = 2131230845;

    public static final int baseline_arrow_back_24 = 2131230849;

    public static final int baseline_check_24 = 2131230850;

    public static final int baseline_keyboard_arrow_down_24 = 2131230851;

    public static final int baseline_list_24 = 2131230852;

    public static final int baseline_search_24 = 2131230853;

    public static final int baseline_settings_24 = 2131230854;

    public static final int bottom_line_edit_text = 2131230855;

    public static final int bottom_sheet_border = 2131230856;

    public static final int cancel = 2131230865;

    public static final int circle_button = 2131230868;

    public static final int cross_button = 2131230911;

    public static final int custom_cancel_btn = 2131230912;

    public static final int custom_logo = 2131230913;

    public static final int dismiss = 2131230919;

    public static final int down_arrow = 2131230920;

    public static final int edit_text_bg = 2131230921;

    public static final int elevation = 2131230922;

    public static final int exit_icon = 2131230923;

    public static final int forwardicon = 2131231268;

    public static final int geo_image_marker = 2131231269;

    public static final int geo_video_marker = 2131231270;

    public static final int green_bg_corners = 2131231274;

    public static final int home_icon = 2131231279;

    public static final int ic_baseline_fullscreen_24 = 2131231282;

    public static final int ic_baseline_fullscreen_exit_24 = 2131231283;

    public static final int ic_camera_24 = 2131231290;

    public static final int ic_launcher_background = 2131231295;

    public static final int ic_launcher_foreground = 2131231296;

    public static final int ic_notification = 2131231304;

    public static final int ic_photo_library = 2131231305;

    public static final int ic_videocam_24 = 2131231307;

    public static final int ic_videocam_white = 2131231308;

    public static final int list_icon = 2131231311;

    public static final int login_bg = 2131231313;

    public static final int main_icon = 2131231325;

    public static final int map_icon = 2131231326;

    public static final int mapicon = 2131231327;

    public static final int mini_icon = 2131231347;

    public static final int navigation = 2131231385;

    public static final int near_me_icon = 2131231387;

    public static final int notification_icon = 2131231395;

    public static final int pause = 2131231405;

    public static final int placer_holder_image = 2131231411;

    public static final int playicon = 2131231417;

    public static final int recording_icon = 2131231423;

    public static final int replayicon = 2131231424;

    public static final int rose = 2131231425;

    public static final int rounded_button_green = 2131231426;

    public static final int roundedbutton = 2131231427;

    public static final int satellite_icon = 2131231428;

    public static final int search_bar_bg = 2131231430;

    public static final int search_btn_bg = 2131231431;

    public static final int settings_btn_white = 2131231432;

    public static final int settings_icon = 2131231433;

    public static final int settings_icon_white = 2131231434;

    public static final int tranparent_app_logo = 2131231438;

    public static final int video_marker = 2131231439;

    public static final int whatsapp_icon = 2131231440;

    public static final int white_back_button = 2131231441;

    public static final int white_bg_corners = 2131231442;

    public static final int youtube = 2131231443;

    public static final int youtube_marker = 2131231444;

    private drawable() {
    }
  }

  public static final class id {
    public static final int MOBILE = 2131427369;

    public static final int action_device_location_to_map = 2131427463;

    public static final int action_file_select_to_upload_screen = 2131427465;

    public static final int action_file_select_to_video_capture = 2131427466;

    public static final int action_location_to_device_location = 2131427468;

    public static final int action_location_to_map = 2131427469;

    public static final int action_locationto_terms_conditions = 2131427470;

    public static final int action_login_to_terms_conditions = 2131427471;

    public static final int action_login_to_verify_otp = 2131427472;

    public static final int action_mapFragment_to_notificationsList = 2131427473;

    public static final int action_mapFragment_to_settings = 2131427474;

    public static final int action_mapFragment_to_videosList = 2131427475;

    public static final int action_map_to_device_location = 2131427476;

    public static final int action_map_to_file_select = 2131427477;

    public static final int action_map_to_image_viewer = 2131427478;

    public static final int action_map_to_location_permission = 2131427479;

    public static final int action_map_to_location_search = 2131427480;

    public static final int action_map_to_login = 2131427481;

    public static final int action_map_to_video_viewer = 2131427482;

    public static final int action_preview_to_map = 2131427488;

    public static final int action_settings_to_rewards = 2131427489;

    public static final int action_splash_to_device_location_permission = 2131427490;

    public static final int action_splash_to_location_permission = 2131427491;

    public static final int action_splash_to_map = 2131427492;

    public static final int action_upload_screen_to_preview = 2131427494;

    public static final int action_verify_otp_to_login = 2131427495;

    public static final int action_verify_otp_to_map = 2131427496;

    public static final int action_video_capture_to_upload_screen = 2131427497;

    public static final int action_videosList_to_image_viewer = 2131427498;

    public static final int action_videosList_to_settings = 2131427499;

    public static final int action_videosList_to_video_viewer = 2131427500;

    public static final int allowButton = 2131427511;

    public static final int appLogo = 2131427518;

    public static final int arrow = 2131427520;

    public static final int bannerAdView = 2131427545;

    public static final int bottomBar = 2131427555;

    public static final int bottomDivider = 2131427556;

    public static final int btnBack = 2131427567;

    public static final int btnCancel = 2131427568;

    public static final int btnClearSearch = 2131427569;

    public static final int btnClosePlayer = 2131427570;

    public static final int btnClosePreview = 2131427571;

    public static final int btnCurrentLocation = 2131427572;

    public static final int btnDone = 2131427573;

    public static final int btnGeoMediaPolicy = 2131427574;

    public static final int btnLink1 = 2131427575;

    public static final int btnLink2 = 2131427576;

    public static final int btnList = 2131427577;

    public static final int btnLocationSearch = 2131427578;

    public static final int btnMapType = 2131427579;

    public static final int btnNotifications = 2131427580;

    public static final int btnOK = 2131427581;

    public static final int btnOk = 2131427582;

    public static final int btnPolicy = 2131427583;

    public static final int btnPost = 2131427584;

    public static final int btnPreferences = 2131427585;

    public static final int btnRewards = 2131427586;

    public static final int btnSave = 2131427587;

    public static final int btnSettings = 2131427588;

    public static final int btnSubmit = 2131427589;

    public static final int btnVerify = 2131427590;

    public static final int btnVideoCategory = 2131427591;

    public static final int btnVideoTimeRange = 2131427592;

    public static final int btnWhatsapp = 2131427593;

    public static final int btn_back = 2131427594;

    public static final int btn_preview = 2131427595;

    public static final int buttonTurnOnGPS = 2131427598;

    public static final int cameraView = 2131427601;

    public static final int cardViewDate = 2131427604;

    public static final int cardViewMyRewards = 2131427605;

    public static final int cbAccept = 2131427608;

    public static final int checkbox = 2131427617;

    public static final int clProgressBar = 2131427621;

    public static final int countryCodePicker = 2131427653;

    public static final int currentLocationBox = 2131427655;

    public static final int customLocationBox = 2131427658;

    public static final int deepLink = 2131427667;

    public static final int description = 2131427671;

    public static final int et1 = 2131427720;

    public static final int et2 = 2131427721;

    public static final int et3 = 2131427722;

    public static final int et4 = 2131427723;

    public static final int et5 = 2131427724;

    public static final int et6 = 2131427725;

    public static final int etCategory = 2131427726;

    public static final int etDate = 2131427727;

    public static final int etDescription = 2131427728;

    public static final int etTitle = 2131427729;

    public static final int fragment_device_location_permission = 2131427811;

    public static final int fragment_location_permission = 2131427812;

    public static final int fragment_splash_screen = 2131427813;

    public static final int fullScreenViewContainer = 2131427816;

    public static final int geoHomeMap = 2131427818;

    public static final int geoImage = 2131427819;

    public static final int geoImageDescription = 2131427820;

    public static final int geoImageTitle = 2131427821;

    public static final int gpsView = 2131427826;

    public static final int guideline = 2131427833;

    public static final int guideline1 = 2131427834;

    public static final int guideline2 = 2131427835;

    public static final int guideline3 = 2131427836;

    public static final int guideline4 = 2131427837;

    public static final int guideline_end = 2131427838;

    public static final int guideline_start = 2131427839;

    public static final int imageViewCamera = 2131427856;

    public static final int imageViewGallery = 2131427857;

    public static final int imageViewVideo = 2131427858;

    public static final int item_name = 2131427877;

    public static final int ivExit = 2131427879;

    public static final int ivPostFile = 2131427880;

    public static final int ivRecordStop = 2131427881;

    public static final int ivShowOnMap = 2131427882;

    public static final int ivThumbnail = 2131427883;

    public static final int ivVideoThumbnail = 2131427884;

    public static final int layout = 2131427889;

    public static final int linearLayout = 2131427899;

    public static final int loader = 2131427907;

    public static final int locationDiscription = 2131427911;

    public static final int logoutProgressBar = 2131427912;

    public static final int map = 2131427919;

    public static final int mapFragment = 2131427920;

    public static final int mapHeader = 2131427921;

    public static final int marker = 2131427922;

    public static final int navFileSelect = 2131427985;

    public static final int navHostFragment = 2131427986;

    public static final int navImageViewerFragment = 2131427987;

    public static final int navLocationSearch = 2131427988;

    public static final int navLoginFragment = 2131427989;

    public static final int navPreviewFragment = 2131427990;

    public static final int navRewardsFragment = 2131427991;

    public static final int navSettingsFragment = 2131427992;

    public static final int navTermsConditionsFragment = 2131427993;

    public static final int navUploadScreenFragment = 2131427994;

    public static final int navVerifyOTPFragment = 2131427995;

    public static final int navVideoCaptureFragment = 2131427996;

    public static final int navVideoListFragment = 2131427997;

    public static final int navVideoViewerFragment = 2131427998;

    public static final int nav_graph = 2131428000;

    public static final int noNotifications = 2131428014;

    public static final int noVideos = 2131428017;

    public static final int note = 2131428022;

    public static final int notificationsList = 2131428026;

    public static final int permission = 2131428067;

    public static final int progressBar = 2131428109;

    public static final int read = 2131428115;

    public static final int rvNotifications = 2131428134;

    public static final int rvPlaces = 2131428135;

    public static final int rvRewardsList = 2131428136;

    public static final int rvSettingsItem = 2131428137;

    public static final int rvYoutubeVideos = 2131428138;

    public static final int scrollView = 2131428148;

    public static final int searchButton = 2131428150;

    public static final int selectCategory = 2131428162;

    public static final int textLayout = 2131428234;

    public static final int textPreviousRewards = 2131428235;

    public static final int toolbar = 2131428260;

    public static final int tvAmount = 2131428275;

    public static final int tvCategory = 2131428276;

    public static final int tvCurrentLocation = 2131428277;

    public static final int tvCustomLocation = 2131428278;

    public static final int tvDate = 2131428279;

    public static final int tvDeleteAccount = 2131428280;

    public static final int tvDeleteMessage = 2131428281;

    public static final int tvDeleteTitle = 2131428282;

    public static final int tvDescription = 2131428283;

    public static final int tvImageInfo = 2131428284;

    public static final int tvLabelAmount = 2131428285;

    public static final int tvLabelMyRewards = 2131428286;

    public static final int tvLabelRewardsInfo = 2131428287;

    public static final int tvLabelRewardsNotFound = 2131428288;

    public static final int tvLocationName = 2131428289;

    public static final int tvLocationSearch = 2131428290;

    public static final int tvLogin = 2131428291;

    public static final int tvMessage = 2131428292;

    public static final int tvMobile = 2131428293;

    public static final int tvMyRewardsCount = 2131428294;

    public static final int tvNote = 2131428295;

    public static final int tvNotificationTitle = 2131428296;

    public static final int tvPrimary = 2131428297;

    public static final int tvResendOTP = 2131428298;

    public static final int tvRewards = 2131428299;

    public static final int tvRewardsNote = 2131428300;

    public static final int tvSecondary = 2131428301;

    public static final int tvSelectedCategories = 2131428302;

    public static final int tvSelectedTimeRange = 2131428303;

    public static final int tvSettings = 2131428304;

    public static final int tvStatus = 2131428305;

    public static final int tvTimer = 2131428306;

    public static final int tvTitle = 2131428307;

    public static final int tvVideoDate = 2131428308;

    public static final int tvVideoDescription = 2131428309;

    public static final int tvVideoInfo = 2131428310;

    public static final int tvVideoTitle = 2131428311;

    public static final int tvVideosList = 2131428312;

    public static final int vDividerHorizontal = 2131428319;

    public static final int videoCategory = 2131428323;

    public static final int videoDate = 2131428324;

    public static final int videoDescription = 2131428325;

    public static final int videoDialog = 2131428326;

    public static final int videoThumbnail = 2131428327;

    public static final int videoTitle = 2131428328;

    public static final int video_player = 2131428330;

    public static final int webView = 2131428342;

    public static final int wholeLayout = 2131428347;

    public static final int youtubePlayerView = 2131428357;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_main = 2131623965;

    public static final int custom_alert_dialog = 2131623980;

    public static final int custom_alert_loading = 2131623981;

    public static final int custom_alert_rewards = 2131623982;

    public static final int delete_account = 2131623984;

    public static final int drop_down_item = 2131624005;

    public static final int fragment_device_location = 2131624021;

    public static final int fragment_file_select = 2131624022;

    public static final int fragment_image_viewer = 2131624023;

    public static final int fragment_info_window = 2131624024;

    public static final int fragment_location_permission = 2131624025;

    public static final int fragment_location_search = 2131624026;

    public static final int fragment_login = 2131624027;

    public static final int fragment_map = 2131624028;

    public static final int fragment_notifications_list = 2131624030;

    public static final int fragment_preview = 2131624031;

    public static final int fragment_rewards = 2131624032;

    public static final int fragment_settings = 2131624033;

    public static final int fragment_splash = 2131624034;

    public static final int fragment_terms_and_conditions = 2131624035;

    public static final int fragment_upload_screen = 2131624036;

    public static final int fragment_verify_otp = 2131624037;

    public static final int fragment_video_capture = 2131624038;

    public static final int fragment_video_viewer = 2131624039;

    public static final int fragment_videos_list = 2131624040;

    public static final int fragment_youtube_video = 2131624041;

    public static final int info_window = 2131624044;

    public static final int notifications_list_item = 2131624123;

    public static final int places_list_item = 2131624136;

    public static final int rewards_list_item = 2131624137;

    public static final int settings_bottom_sheet = 2131624141;

    public static final int settings_rv_item = 2131624142;

    public static final int terms_yt = 2131624144;

    public static final int videos_list_item = 2131624145;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131820544;

    public static final int ic_launcher_round = 2131820545;

    private mipmap() {
    }
  }

  public static final class navigation {
    public static final int nav_graph = 2131886081;

    private navigation() {
    }
  }

  public static final class raw {
    public static final int amplifyconfiguration = 2132017153;

    public static final int awsconfiguration = 2132017154;

    private raw() {
    }
  }

  public static final class string {
    public static final int account_deleted_successfully = 2132082715;

    public static final int allow = 2132082717;

    public static final int allow_gvideo_to_access_your_location = 2132082718;

    public static final int allow_gvideo_to_turn_on_your_phones_gps_for_location_based_video = 2132082719;

    public static final int amount_redeemed = 2132082720;

    public static final int app_logo = 2132082725;

    public static final int app_name = 2132082726;

    public static final int are_you_sure_want_to_delete_account = 2132082728;

    public static final int back_button = 2132082733;

    public static final int banner_ad_unit_id = 2132082734;

    public static final int banner_test_ad_unit_id = 2132082735;

    public static final int cancel = 2132082749;

    public static final int cancel_preview = 2132082750;

    public static final int category = 2132082751;

    public static final int change_map_type = 2132082752;

    public static final int choose_category = 2132082756;

    public static final int choose_photo = 2132082757;

    public static final int claim_rewards_success = 2132082758;

    public static final int clear_search = 2132082759;

    public static final int close_thumbnail = 2132082762;

    public static final int daily_limit_reached = 2132082806;

    public static final int date = 2132082807;

    public static final int delete_account = 2132082809;

    public static final int delete_account_title = 2132082810;

    public static final int description = 2132082811;

    public static final int documentary_education_pets_amp_animals_travel_amp_events_people_amp_blogs_music_videoblogging_science_amp_technology_news_amp_politics_sports_car_amp_vehicles = 2132082816;

    public static final int done = 2132082817;

    public static final int enter_description = 2132082818;

    public static final int enter_the_6_digit_otp_sent_to = 2132082819;

    public static final int enter_title = 2132082820;

    public static final int exit = 2132082826;

    public static final int exit_video_player = 2132082827;

    public static final int facebook_app_id = 2132082885;

    public static final int facebook_client_token = 2132082886;

    public static final int fairfax_va = 2132082887;

    public static final int gcm_defaultSenderId = 2132082896;

    public static final int geo_media_stores = 2132082897;

    public static final int go_back = 2132082898;

    public static final int go_to_current_location = 2132082899;

    public static final int google_api_key = 2132082900;

    public static final int google_app_id = 2132082901;

    public static final int google_crash_reporting_api_key = 2132082902;

    public static final int google_privacy_policy = 2132082905;

    public static final int google_storage_bucket = 2132082906;

    public static final int got_it = 2132082907;

    public static final int gps_turned_off = 2132082908;

    public static final int hello_blank_fragment = 2132082909;

    public static final int i_agreed_to_the = 2132082911;

    public static final int i_am_video_description = 2132082912;

    public static final int i_am_video_title = 2132082913;

    public static final int i_have_read_and_agreed_to_the = 2132082914;

    public static final int image_rewards = 2132082916;

    public static final int list = 2132082920;

    public static final int list_of_youtube_videos = 2132082921;

    public static final int location_permission_required = 2132082922;

    public static final int login = 2132082924;

    public static final int media_date = 2132082965;

    public static final int media_upload_fail = 2132082966;

    public static final int media_upload_successfully = 2132082967;

    public static final int my_rewards = 2132083032;

    public static final int no_internet = 2132083038;

    public static final int no_notifications = 2132083039;

    public static final int no_rewards_found = 2132083041;

    public static final int no_videos_in_this_location = 2132083042;

    public static final int note_point_pin_to_custom_location_on_map = 2132083043;

    public static final int note_rewards = 2132083044;

    public static final int notifications = 2132083045;

    public static final int ok = 2132083057;

    public static final int opens_settings_screen = 2132083058;

    public static final int phone_number = 2132083064;

    public static final int please_accept_terms_conditions = 2132083113;

    public static final int post = 2132083114;

    public static final int post_media = 2132083115;

    public static final int preview = 2132083116;

    public static final int previous_rewards = 2132083117;

    public static final int project_id = 2132083118;

    public static final int resend_otp = 2132083119;

    public static final int rewards = 2132083123;

    public static final int rewards_info = 2132083124;

    public static final int save = 2132083132;

    public static final int search = 2132083133;

    public static final int search_new_location_with_name = 2132083137;

    public static final int search_this_area = 2132083138;

    public static final int select = 2132083142;

    public static final int select_category = 2132083143;

    public static final int select_time_range = 2132083145;

    public static final int settings = 2132083146;

    public static final int show_media_on_top = 2132083147;

    public static final int start_and_stop_recording = 2132083150;

    public static final int status = 2132083151;

    public static final int submit = 2132083153;

    public static final int take_photo = 2132083154;

    public static final int take_video = 2132083155;

    public static final int terms_amp_conditions = 2132083156;

    public static final int terms_conditions = 2132083157;

    public static final int terms_conditions_yt = 2132083158;

    public static final int the_geo_media_utilizes_youtube_api_services_to_enhance_functionality_providing_users_with_improved_features_and_data_access = 2132083159;

    public static final int title = 2132083160;

    public static final int title_activity_current_location = 2132083161;

    public static final int title_activity_location = 2132083162;

    public static final int title_activity_location_page = 2132083163;

    public static final int title_activity_maps = 2132083164;

    public static final int to_check_category = 2132083165;

    public static final int todo = 2132083166;

    public static final int turn_on_gps = 2132083167;

    public static final int uploaded_media_deleted_in_24_hours = 2132083168;

    public static final int verify = 2132083170;

    public static final int video_rewards = 2132083171;

    public static final int whatsapp_share = 2132083175;

    public static final int with_current_location = 2132083176;

    public static final int with_custom_location = 2132083177;

    public static final int youtube_s_terms_of_service = 2132083178;

    public static final int yt_agree = 2132083179;


    public static final int subscription_message = 2132083180;

    public static final int terms_conditions_url = 2132083181;
    private string() {
    }
  }

  public static final class style {
    public static final int Base_Theme_GVideo = 2132148315;

    public static final int BottomSheetDialogTheme = 2132148514;

    public static final int BottomSheetStyle = 2132148515;

    public static final int CircularImage = 2132148519;

    public static final int FullScreen = 2132148552;

    public static final int Theme_GVideo_Mobile = 2132148864;

    private style() {
    }
  }

  public static final class xml {
    public static final int backup_rules = 2132279297;

    public static final int data_extraction_rules = 2132279298;

    private xml() {
    }
  }
}
