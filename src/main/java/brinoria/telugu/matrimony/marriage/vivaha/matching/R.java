package brinoria.telugu.matrimony.marriage.vivaha.matching;

public final class R {

  private R() {}

  public static final class color {

    private color() {}

    public static int black=0x7f060025;

    public static int blue=0x7f060027;

    public static int colorPrimary=0x7f06003f;

    public static int gray=0x7f060083;

    public static int purple_200=0x7f06032b;

    public static int purple_500=0x7f06032c;

    public static int purple_700=0x7f06032d;

    public static int red_400=0x7f06032f;

    public static int teal_200=0x7f06034a;

    public static int teal_700=0x7f06034b;

    public static int thick_green=0x7f06034c;

    public static int white=0x7f06036c;
  }

  public static final class drawable {

    private drawable() {}

    public static int add=0x7f080079;

    public static int add_card_design=0x7f08007a;

    public static int baseline_clear_24=0x7f08007d;

    public static int baseline_clear_one=0x7f08007e;

    public static int corner_rounded_border=0x7f08009c;

    public static int girl1=0x7f0800a6;

    public static int girl2=0x7f0800a7;

    public static int ic_launcher_background=0x7f0800b4;

    public static int ic_launcher_foreground=0x7f0800b5;

    public static int matrimony_main_logo=0x7f080188;

    public static int matrimony_noti_logo=0x7f080189;

    public static int matrimony_round_logo=0x7f08018a;

    public static int brinoria_matrimony_home_banner_standing=0x7f0801b1;

    public static int offettime_card_shape=0x7f0801bf;

    public static int profile1=0x7f0801c0;

    public static int profile2=0x7f0801c1;

    public static int rounded_corners=0x7f0801c2;

    public static int shoping_rounded=0x7f0801c4;

    public static int step=0x7f0801c5;

    public static int step2=0x7f0801c6;

    public static int step3=0x7f0801c7;

    public static int step4=0x7f0801c8;

    public static int verify=0x7f0801df;

    public static int vision_301687=0x7f0801e0;
  }

  public static final class id {

    private id() {}

    public static int aa1=0x7f090018;

    public static int aa2=0x7f090019;

    public static int action_all=0x7f090043;

    public static int action_delete=0x7f090052;

    public static int action_no=0x7f09005c;

    public static int action_refresh=0x7f09005d;

    public static int action_settings=0x7f090060;

    public static int app_bar_main=0x7f090084;

    public static int as_img=0x7f090088;

    public static int boysorgirls=0x7f0900ae;

    public static int boysorgirlss=0x7f0900af;

    public static int btn_text=0x7f0900b7;

    public static int buttonContinue=0x7f0900bc;

    public static int card_close=0x7f0900ce;

    public static int cardd=0x7f0900d9;

    public static int circleImge=0x7f0900f0;

    public static int days=0x7f09012a;

    public static int dismiss=0x7f090141;

    public static int drawer_layout=0x7f090154;

    public static int extra_text=0x7f09018d;

    public static int frame=0x7f0901b3;

    public static int home_banner_card=0x7f0901d6;

    public static int hours=0x7f0901de;

    public static int image=0x7f0901e5;

    public static int imageView=0x7f0901e6;

    public static int image_view=0x7f0901e9;

    public static int imagee=0x7f0901ef;

    public static int imgg=0x7f0901fe;

    public static int layout=0x7f09021d;

    public static int line_img=0x7f090266;

    public static int minutes=0x7f0902d2;

    public static int nav_feed=0x7f090309;

    public static int nav_noti=0x7f09030d;

    public static int nav_share=0x7f090316;

    public static int nav_star=0x7f090319;

    public static int nav_view=0x7f09031e;

    public static int noti_txt=0x7f09033c;

    public static int offerLottie=0x7f090345;

    public static int profiledetails=0x7f0903cd;

    public static int profileimage=0x7f0903ce;

    public static int profileimage1=0x7f0903cf;

    public static int profilename=0x7f0903d0;

    public static int ratinns=0x7f0903db;

    public static int relay_tit=0x7f0903e5;

    public static int seconds=0x7f090415;

    public static int status_one=0x7f09044f;

    public static int status_two=0x7f090450;

    public static int subtitle=0x7f090456;

    public static int text=0x7f09046e;

    public static int text_container=0x7f09047c;

    public static int title=0x7f090494;

    public static int tool_titil=0x7f09049e;

    public static int toolbar=0x7f09049f;

    public static int ver_name_code=0x7f0904f2;

    public static int ver_name_code1=0x7f0904f3;

    public static int web=0x7f090503;
  }

  public static final class layout {

    private layout() {}

    public static int activity_main=0x7f0c001c;

    public static int app_bar_main=0x7f0c001d;

    public static int nav_header_main=0x7f0c00cb;

    public static int nitification_custom_order_view=0x7f0c00cc;

    public static int noti_more_profile_view=0x7f0c00cd;

    public static int noti_offer_not_expand=0x7f0c00ce;

    public static int noti_prifile_notexp_view=0x7f0c00cf;

    public static int notification_custom_bi=0x7f0c00d2;

    public static int notification_custom_not_expand_bi=0x7f0c00d3;

    public static int notification_offer_custom_bi=0x7f0c00d6;

    public static int notification_shown_bi=0x7f0c00d7;

    public static int notification_shown_bi_photo=0x7f0c00d8;

    public static int notification_shown_normal=0x7f0c00d9;

    public static int notification_shown_normal_plan=0x7f0c00da;

    public static int notification_shown_st=0x7f0c00db;

    public static int notification_shown_st_photo=0x7f0c00dc;

    public static int notification_step_expand_view=0x7f0c00dd;

    public static int st_lay=0x7f0c00ed;
  }

  public static final class menu {

    private menu() {}

    public static int activity_main_drawer_telugu=0x7f0e0000;

    public static int main=0x7f0e0005;

    public static int toolbar=0x7f0e000a;
  }

  public static final class mipmap {

    private mipmap() {}

    public static int ic_launcher=0x7f0f0000;

    public static int ic_launcher_round=0x7f0f0001;
  }

  public static final class raw {

    private raw() {}

    public static int clock=0x7f110000;
  }

  public static final class string {

    private string() {}

    public static int action_settings=0x7f120021;

    public static int app_name=0x7f12003b;

    public static int default_web_client_id=0x7f1200a6;

    public static int firebase_database_url=0x7f12010a;

    public static int gcm_defaultSenderId=0x7f12010f;

    public static int google_api_key=0x7f120112;

    public static int google_app_id=0x7f120113;

    public static int google_crash_reporting_api_key=0x7f120114;

    public static int google_storage_bucket=0x7f120115;

    public static int menu_gallery=0x7f12017a;

    public static int menu_home=0x7f12017b;

    public static int menu_slideshow=0x7f12017c;

    public static int nav_header_desc=0x7f1201c9;

    public static int nav_header_subtitle=0x7f1201ca;

    public static int nav_header_title=0x7f1201cb;

    public static int navigation_drawer_close=0x7f1201cc;

    public static int navigation_drawer_open=0x7f1201cd;

    public static int project_id=0x7f120257;
  }

  public static final class style {

    private style() {}

    public static int Theme_MatrimonyTelugu=0x7f130295;

    public static int Theme_MatrimonyTelugu_AppBarOverlay=0x7f130296;

    public static int Theme_MatrimonyTelugu_NoActionBar=0x7f130297;

    public static int Theme_MatrimonyTelugu_PopupOverlay=0x7f130298;
  }

  public static final class xml {

    private xml() {}

    public static int backup_rules=0x7f150000;

    public static int data_extraction_rules=0x7f150001;
  }
}
