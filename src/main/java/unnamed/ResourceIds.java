/*
 * Maps descriptively named static getters onto Android resource ids, so callers can fetch a
 * dimension, drawable, array, view id or color through a method instead of through an R class.
 * Each method is stateless and only returns an int. Turning that int into a size, image or list is
 * left to the caller through Resources or a view. Ids come from the imported R, the app package's
 * R, the Stripe library's R, the tourguide package's R and android.R. Several getters return plain
 * int literals instead.
 */
package unnamed;

import cn.udesk.R;

public class ResourceIds {
    /**
     * Unqualified R here is the imported class, not android.R. Every abc_ prefixed dimen and
     * drawable below is read through it.
     */
    public static int getSwitchPadding() {
        return R.dimen.abc_switch_padding;
    }

    /**
     * getDropdownItemTextPaddingRightAlias reads this same field, so either method returns the
     * same id.
     */
    public static int getDropdownItemTextPaddingRight() {
        return R.dimen.abc_dropdownitem_text_padding_right;
    }

    /**
     * This getter and the other getIcon methods return int literals rather than reading an R
     * field, so each number is returned exactly as written.
     */
    public static int getIconFirst() {
        return 2130837572;
    }

    public static int getIconSecond() {
        return 2130837583;
    }

    /**
     * getIconThirdAlias returns this same literal.
     */
    public static int getIconThird() {
        return 2130837543;
    }

    /**
     * getIconFourthAlias returns this same literal.
     */
    public static int getIconFourth() {
        return 2130837540;
    }

    public static int getIconFifth() {
        return 2130837582;
    }

    public static int getIconSixth() {
        return 2130837585;
    }

    public static int getIconSeventh() {
        return 2130837574;
    }

    public static int getIconEighth() {
        return 2130837565;
    }

    public static int getIconNinth() {
        return 2130837556;
    }

    /**
     * This and getBottomNavigationMarginTopActive read the identical field, so both return the
     * same id.
     */
    public static int getBottomNavigationMarginTopActiveAlt() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_margin_top_active;
    }

    public static int getBottomNavigationMarginTopActive() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_margin_top_active;
    }

    /**
     * The active, classic and plain notification top-margin getters read separate fields, except
     * where noted at getBottomNavigationNotificationTopMargin.
     */
    public static int getBottomNavigationNotificationMarginTopActive() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_notification_margin_top_active;
    }

    public static int getBottomNavigationSmallActiveMaxWidth() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_small_active_max_width;
    }

    /**
     * Despite its different name, this reads the same bottom_navigation_notification_margin_top
     * field as getBottomNavigationNotificationMarginTop.
     */
    public static int getBottomNavigationNotificationTopMargin() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_notification_margin_top;
    }

    public static int getBottomNavigationElevation() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_elevation;
    }

    public static int getBottomNavigationMarginBottom() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_margin_bottom;
    }

    public static int getBottomNavigationNotificationElevation() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_notification_elevation;
    }

    public static int getBottomNavigationMinWidth() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_min_width;
    }

    public static int getBottomNavigationPaddingLeft() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_padding_left;
    }

    public static int getBottomNavigationNotificationHeight() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_notification_height;
    }

    public static int getBottomNavigationNotificationMarginTopClassic() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_notification_margin_top_classic;
    }

    public static int getBottomNavigationNotificationWidth() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_notification_width;
    }

    /**
     * An R.array id. It is meant for Resources array lookups such as getStringArray or
     * obtainTypedArray, not for dimension calls.
     */
    public static int getBalanceTitleArray() {
        return com.valrevel.win.flash.R.array.balance_title;
    }

    public static int getBottomNavigationNotificationMarginTop() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_notification_margin_top;
    }

    /**
     * A dimen id, not a pixel size. The caller resolves it, for example with
     * getDimensionPixelSize.
     */
    public static int getTextSizeDisplay4() {
        return R.dimen.abc_text_size_display_4_material;
    }

    public static int getBottomNavigationMarginTopInactive() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_margin_top_inactive;
    }

    public static int getBottomNavigationSmallActiveMinWidth() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_small_active_min_width;
    }

    public static int getBottomNavigationSmallInactiveMaxWidth() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_small_inactive_max_width;
    }

    /**
     * The major and minor dialog width and height dimens are separate fields, each returned as an
     * unresolved id.
     */
    public static int getDialogFixedWidthMajor() {
        return R.dimen.abc_dialog_fixed_width_major;
    }

    public static int getAlertDialogButtonBarHeight() {
        return R.dimen.abc_alert_dialog_button_bar_height;
    }

    public static int getButtonPaddingHorizontal() {
        return R.dimen.abc_button_padding_horizontal_material;
    }

    public static int getConfigPrefDialogWidth() {
        return R.dimen.abc_config_prefDialogWidth;
    }

    public static int getControlCornerMaterial() {
        return R.dimen.abc_control_corner_material;
    }

    public static int getTextSizeBody2() {
        return R.dimen.abc_text_size_body_2_material;
    }

    public static int getDialogFixedHeightMajor() {
        return R.dimen.abc_dialog_fixed_height_major;
    }

    /**
     * Same field as getDropdownItemTextPaddingRight.
     */
    public static int getDropdownItemTextPaddingRightAlias() {
        return R.dimen.abc_dropdownitem_text_padding_right;
    }

    public static int getTextSizeMedium() {
        return R.dimen.abc_text_size_medium_material;
    }

    public static int getActionButtonMinHeight() {
        return R.dimen.abc_action_button_min_height_material;
    }

    public static int getActionButtonMinWidth() {
        return R.dimen.abc_action_button_min_width_material;
    }

    /**
     * The 000 and 015 radio drawables are distinct fields, so these getters are not
     * interchangeable.
     */
    public static int getRadioToOnDrawable() {
        return R.drawable.abc_btn_radio_to_on_mtrl_000;
    }

    public static int getCabBackgroundInternal() {
        return R.drawable.abc_cab_background_internal_bg;
    }

    public static int getCabBackgroundTop() {
        return R.drawable.abc_cab_background_top_material;
    }

    public static int getCabBackgroundTopAlpha() {
        return R.drawable.abc_cab_background_top_mtrl_alpha;
    }

    public static int getClearIcon() {
        return R.drawable.abc_ic_clear_material;
    }

    public static int getCommitSearchIcon() {
        return R.drawable.abc_ic_commit_search_api_mtrl_alpha;
    }

    public static int getControlPadding() {
        return R.dimen.abc_control_padding_material;
    }

    public static int getDialogFixedHeightMinor() {
        return R.dimen.abc_dialog_fixed_height_minor;
    }

    public static int getActionButtonMinWidthOverflow() {
        return R.dimen.abc_action_button_min_width_overflow_material;
    }

    public static int getDialogListPaddingBottomNoButtons() {
        return R.dimen.abc_dialog_list_padding_bottom_no_buttons;
    }

    /**
     * These dimens come from the Stripe library's R, so they follow that library's resources
     * rather than the app's.
     */
    public static int getAddPaymentMethodVerticalPadding() {
        return com.stripe.android.R.dimen.add_payment_method_vertical_padding;
    }

    public static int getAndroidPayButtonLayoutMargin() {
        return com.stripe.android.R.dimen.android_pay_button_layout_margin;
    }

    public static int getAddCardElementVerticalMargin() {
        return com.stripe.android.R.dimen.add_card_element_vertical_margin;
    }

    public static int getBottomNavigationSmallInactiveMinWidth() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_small_inactive_min_width;
    }

    public static int getBottomNavigationNotificationRadius() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_notification_radius;
    }

    public static int getDialogMinWidthMajor() {
        return R.dimen.abc_dialog_min_width_major;
    }

    /**
     * Unlike the add_ prefixed getters above it, this one reads the app package's R rather than
     * Stripe's.
     */
    public static int getAddCardExpiryMiddleMargin() {
        return com.valrevel.win.flash.R.dimen.add_card_expiry_middle_margin;
    }

    /**
     * Returns the same literal as getIconThird, so callers of either get one value.
     */
    public static int getIconThirdAlias() {
        return 2130837543;
    }

    /**
     * Returns the same literal as getIconFourth.
     */
    public static int getIconFourthAlias() {
        return 2130837540;
    }

    /**
     * An R.id view id for view lookups such as findViewById, not a dimension or drawable.
     */
    public static int getCtrlId() {
        return com.valrevel.win.flash.R.id.CTRL;
    }

    /**
     * A platform color id from android.R. Converting it to a color value is up to the caller.
     */
    public static int getTransparentColor() {
        return android.R.color.transparent;
    }

    public static int getBottomNavigationNotificationPadding() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_notification_padding;
    }

    public static int getTextSizeDisplay1() {
        return R.dimen.abc_text_size_display_1_material;
    }

    /**
     * getFlashDetailArrayAlias returns this same array field.
     */
    public static int getFlashDetailArray() {
        return com.valrevel.win.flash.R.array.flash_detail;
    }

    public static int getCoinsCrashStringArray() {
        return com.valrevel.win.flash.R.array.coins_crash_string_array;
    }

    /**
     * Another R.array id from the app package's R, to be resolved with an array lookup.
     */
    public static int getBalanceAndHistoryBidsArray() {
        return com.valrevel.win.flash.R.array.balance_and_history_bids;
    }

    public static int getFlashDetailArrayAlias() {
        return com.valrevel.win.flash.R.array.flash_detail;
    }

    public static int getRadioMaterialDrawable() {
        return R.drawable.abc_btn_radio_material;
    }

    public static int getRadioToOn015Drawable() {
        return R.drawable.abc_btn_radio_to_on_mtrl_015;
    }

    public static int getDialogMaterialBackground() {
        return R.drawable.abc_dialog_material_background;
    }

    /**
     * The 00001 and 00012 switch drawables are two distinct fields.
     */
    public static int getSwitchToOnDrawable() {
        return R.drawable.abc_btn_switch_to_on_mtrl_00001;
    }

    public static int getBackArrowDrawable() {
        return R.drawable.abc_ic_ab_back_material;
    }

    public static int getEditTextDrawable() {
        return R.drawable.abc_edit_text_material;
    }

    public static int getArrowDropRightDrawable() {
        return R.drawable.abc_ic_arrow_drop_right_black_24dp;
    }

    public static int getSwitchToOn12Drawable() {
        return R.drawable.abc_btn_switch_to_on_mtrl_00012;
    }

    /**
     * The only getter that reads the tourguide package's R.
     */
    public static int getColorsArray() {
        return tourguide.tourguide.R.array.colors;
    }

    public static int getBottomNavigationPaddingRight() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_padding_right;
    }

    public static int getEditTextInsetBottom() {
        return R.dimen.abc_edit_text_inset_bottom_material;
    }

    public static int getDialogPaddingTop() {
        return R.dimen.abc_dialog_padding_top_material;
    }

    public static int getListItemPaddingHorizontal() {
        return R.dimen.abc_list_item_padding_horizontal_material;
    }

    public static int getSearchViewPreferredHeight() {
        return R.dimen.abc_search_view_preferred_height;
    }

    public static int getDialogMinWidthMinor() {
        return R.dimen.abc_dialog_min_width_minor;
    }

    public static int getBottomNavigationHeight() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_height;
    }

    /**
     * Read from the app package's R, like the bottom navigation dimens around it.
     */
    public static int getActivityVerticalMargin() {
        return com.valrevel.win.flash.R.dimen.activity_vertical_margin;
    }

    public static int getBottomNavigationIcon() {
        return com.valrevel.win.flash.R.dimen.bottom_navigation_icon;
    }

    public static int getAddAddressVerticalMargin() {
        return com.stripe.android.R.dimen.add_address_vertical_margin;
    }

    /**
     * Like every method here, this holds no state, so adding or removing a getter affects only its
     * callers.
     */
    public static int getSeekbarTrackBackgroundHeight() {
        return R.dimen.abc_seekbar_track_background_height_material;
    }
}
