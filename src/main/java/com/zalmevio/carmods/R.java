package com.zalmevio.carmods;

/** Application-specific resources for com.zalmevio.carmods. */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f06003a;
    public static final int fun_green = 0x7f06008e;
    public static final int ic_launcher_background = 0x7f060091;
    public static final int mine_shaft = 0x7f06027b;
    public static final int mine_shaft_lighter = 0x7f06027c;
    public static final int purple_200 = 0x7f0602bf;
    public static final int purple_500 = 0x7f0602c0;
    public static final int purple_700 = 0x7f0602c1;
    public static final int teal_200 = 0x7f0602cf;
    public static final int teal_700 = 0x7f0602d0;
    public static final int white = 0x7f06030b;
  }

  public static final class dimen {
    private dimen() {}

    public static final int large_padding = 0x7f070110;
    public static final int medium_padding = 0x7f070210;
    public static final int mod_details_image_height = 0x7f070211;
    public static final int mod_list_image_height = 0x7f070212;
    public static final int small_padding = 0x7f0702e8;
  }

  public static final class drawable {
    private drawable() {}

    public static final int avd_star = 0x7f080078;
    public static final int download_btn = 0x7f08012a;
    public static final int ic_circle_arrow_left = 0x7f08012f;
    public static final int ic_launcher_animals_background = 0x7f080133;
    public static final int ic_launcher_background = 0x7f080134;
    public static final int ic_launcher_backpack_background = 0x7f080135;
    public static final int ic_launcher_cars_background = 0x7f080136;
    public static final int ic_launcher_dragon_background = 0x7f080137;
    public static final int ic_launcher_guns_background = 0x7f080138;
    public static final int ic_launcher_legacy_background = 0x7f080139;
    public static final int ic_launcher_lucky_background = 0x7f08013a;
    public static final int ic_launcher_scp_background = 0x7f08013b;
    public static final int ic_rating_star = 0x7f080145;
    public static final int ic_share = 0x7f080146;
    public static final int minecraft_title = 0x7f0801df;
    public static final int splash_image = 0x7f080214;
    public static final int splash_image2 = 0x7f080215;
  }

  public static final class font {
    private font() {}

    public static final int minercraftory = 0x7f090000;
  }

  public static final class layout {
    private layout() {}

    public static final int splash_screen = 0x7f0d00bd;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher_animals = 0x7f100000;
    public static final int ic_launcher_animals_foreground = 0x7f100001;
    public static final int ic_launcher_animals_round = 0x7f100002;
    public static final int ic_launcher_backpack = 0x7f100003;
    public static final int ic_launcher_backpack_foreground = 0x7f100004;
    public static final int ic_launcher_backpack_round = 0x7f100005;
    public static final int ic_launcher_cars = 0x7f100006;
    public static final int ic_launcher_cars_foreground = 0x7f100007;
    public static final int ic_launcher_cars_round = 0x7f100008;
    public static final int ic_launcher_dragon = 0x7f100009;
    public static final int ic_launcher_dragon_foreground = 0x7f10000a;
    public static final int ic_launcher_dragon_round = 0x7f10000b;
    public static final int ic_launcher_guns = 0x7f10000c;
    public static final int ic_launcher_guns_foreground = 0x7f10000d;
    public static final int ic_launcher_guns_round = 0x7f10000e;
    public static final int ic_launcher_legacy = 0x7f10000f;
    public static final int ic_launcher_legacy_foreground = 0x7f100010;
    public static final int ic_launcher_legacy_round = 0x7f100011;
    public static final int ic_launcher_lucky = 0x7f100012;
    public static final int ic_launcher_lucky_foreground = 0x7f100013;
    public static final int ic_launcher_lucky_round = 0x7f100014;
    public static final int ic_launcher_scp = 0x7f100015;
    public static final int ic_launcher_scp_foreground = 0x7f100016;
    public static final int ic_launcher_scp_round = 0x7f100017;
  }

  public static final class raw {
    private raw() {}

    public static final int cas_settings27y = 0x7f120000;
  }

  public static final class string {
    private string() {}

    public static final int APP_NAME = 0x7f130000;
    public static final int APP_OPEN_KEY = 0x7f130001;
    public static final int GOOGLE_APP_KEY = 0x7f130002;
    public static final int NATIVE_KEY = 0x7f130003;
    public static final int app_name = 0x7f130057;
    public static final int default_web_client_id = 0x7f13008d;
    public static final int gcm_defaultSenderId = 0x7f1300b8;
    public static final int google_api_key = 0x7f1300ba;
    public static final int google_app_id = 0x7f1300bb;
    public static final int google_crash_reporting_api_key = 0x7f1300bc;
    public static final int google_storage_bucket = 0x7f1300bd;
    public static final int minecraft_is_not_installed = 0x7f1300fc;
    public static final int project_id = 0x7f13014c;
    public static final int wallpapers_toolbar_rating = 0x7f130190;
    public static final int wallpapers_toolbar_share = 0x7f130191;
  }

  public static final class style {
    private style() {}

    public static final int Theme_AppCompat_Light_NoActionBar_FullScreen = 0x7f140235;
    public static final int Theme_AppTheme = 0x7f140237;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f160000;
    public static final int data_extraction_rules = 0x7f160001;
    public static final int provider_paths = 0x7f160003;
  }
}
