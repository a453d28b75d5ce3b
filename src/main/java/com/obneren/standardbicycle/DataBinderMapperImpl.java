/*
 * Turns Android layout resource ids and root-view tags into concrete ViewDataBinding objects for
 * the 45 layouts listed here, and gives names for the binding variable ids it knows. A layout id
 * is first mapped to a small local number through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that
 * number then checks the root view's tag against the one string expected for that layout before it
 * builds the matching binding class. getLayoutId goes the other way, from tag string back to
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString reads names from
 * InnerBrLookup. collectDependencies returns two further mappers, while this class answers null or
 * 0 for any layout id or tag missing from its own tables.
 */
package com.obneren.standardbicycle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.databinding.ActivityScanCodeBindingImpl;
import com.obneren.standardbicycle.databinding.ActivitySplashHostBindingImpl;
import com.obneren.standardbicycle.databinding.ActivityVerifyNameBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentBalanceChargeBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentBalanceRefundBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentBillBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentChangeLoginPasswordBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentChargeDetailBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentChargeDetailPagerBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentChargeRuleBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentDepositBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentDepositRefundBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentForgetPasswordBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentFreecertificationBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentIdauditProgressBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentIdcrdSubmittedSuccessfullyBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentInputNumberBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentJourneyBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentJourneyDetailBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentMycardBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentNotificationCenterBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentPersonalDataBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentRealnameBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentRentBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentReportViolationBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentSearchBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentSettingBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentSuggestionBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentUploadFaultBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentVerifyCodeBindingImpl;
import com.obneren.standardbicycle.databinding.FragmentWalletHomeBindingImpl;
import com.obneren.standardbicycle.databinding.GuideFragmentBindingImpl;
import com.obneren.standardbicycle.databinding.ItemChargeLogDetailBindingImpl;
import com.obneren.standardbicycle.databinding.ItemCommonCheckboxBindingImpl;
import com.obneren.standardbicycle.databinding.ItemJourneyBindingImpl;
import com.obneren.standardbicycle.databinding.ItemMessageBindingImpl;
import com.obneren.standardbicycle.databinding.ItemSearchBindingImpl;
import com.obneren.standardbicycle.databinding.ItemSearchLocationBindingImpl;
import com.obneren.standardbicycle.databinding.LayoutInRidingBindingImpl;
import com.obneren.standardbicycle.databinding.MainMapRentBindingImpl;
import com.obneren.standardbicycle.databinding.MainNavigationDrawerBindingImpl;
import com.obneren.standardbicycle.databinding.PayLayoutBindingImpl;
import com.obneren.standardbicycle.databinding.PhoneInputFragmentBindingImpl;
import com.obneren.standardbicycle.databinding.RentReqProgressLayoutBindingImpl;
import com.obneren.standardbicycle.databinding.SiteInfoLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and filled once during class initialization. Instances have no fields of
 * their own, so every instance shares the same tables, and no method changes them after setup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers 1 to 45, one per layout, used as switch labels and as the values of
   * INTERNAL_LAYOUT_ID_LOOKUP. They must stay distinct and above zero, because SparseIntArray.get
   * returns 0 for an id it does not hold, and getDataBinder treats 0 as a layout it does not
   * handle. Adding a layout needs a new constant here, a put in both lookup tables and a new case
   * in the single-view getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYSCANCODE = 1;

  private static final int LAYOUT_ACTIVITYSPLASHHOST = 2;

  private static final int LAYOUT_ACTIVITYVERIFYNAME = 3;

  private static final int LAYOUT_FRAGMENTBALANCECHARGE = 4;

  private static final int LAYOUT_FRAGMENTBALANCEREFUND = 5;

  private static final int LAYOUT_FRAGMENTBILL = 6;

  private static final int LAYOUT_FRAGMENTCHANGELOGINPASSWORD = 7;

  private static final int LAYOUT_FRAGMENTCHARGEDETAIL = 8;

  private static final int LAYOUT_FRAGMENTCHARGEDETAILPAGER = 9;

  private static final int LAYOUT_FRAGMENTCHARGERULE = 10;

  private static final int LAYOUT_FRAGMENTDEPOSIT = 11;

  private static final int LAYOUT_FRAGMENTDEPOSITREFUND = 12;

  private static final int LAYOUT_FRAGMENTFORGETPASSWORD = 13;

  private static final int LAYOUT_FRAGMENTFREECERTIFICATION = 14;

  private static final int LAYOUT_FRAGMENTIDAUDITPROGRESS = 15;

  private static final int LAYOUT_FRAGMENTIDCRDSUBMITTEDSUCCESSFULLY = 16;

  private static final int LAYOUT_FRAGMENTINPUTNUMBER = 17;

  private static final int LAYOUT_FRAGMENTJOURNEY = 18;

  private static final int LAYOUT_FRAGMENTJOURNEYDETAIL = 19;

  private static final int LAYOUT_FRAGMENTMYCARD = 20;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONCENTER = 21;

  private static final int LAYOUT_FRAGMENTPERSONALDATA = 22;

  private static final int LAYOUT_FRAGMENTREALNAME = 23;

  private static final int LAYOUT_FRAGMENTRENT = 24;

  private static final int LAYOUT_FRAGMENTREPORTVIOLATION = 25;

  private static final int LAYOUT_FRAGMENTSEARCH = 26;

  private static final int LAYOUT_FRAGMENTSETTING = 27;

  private static final int LAYOUT_FRAGMENTSUGGESTION = 28;

  private static final int LAYOUT_FRAGMENTUPLOADFAULT = 29;

  private static final int LAYOUT_FRAGMENTVERIFYCODE = 30;

  private static final int LAYOUT_FRAGMENTWALLETHOME = 31;

  private static final int LAYOUT_GUIDEFRAGMENT = 32;

  private static final int LAYOUT_ITEMCHARGELOGDETAIL = 33;

  private static final int LAYOUT_ITEMCOMMONCHECKBOX = 34;

  private static final int LAYOUT_ITEMJOURNEY = 35;

  private static final int LAYOUT_ITEMMESSAGE = 36;

  private static final int LAYOUT_ITEMSEARCH = 37;

  private static final int LAYOUT_ITEMSEARCHLOCATION = 38;

  private static final int LAYOUT_LAYOUTINRIDING = 39;

  private static final int LAYOUT_MAINMAPRENT = 40;

  private static final int LAYOUT_MAINNAVIGATIONDRAWER = 41;

  private static final int LAYOUT_PAYLAYOUT = 42;

  private static final int LAYOUT_PHONEINPUTFRAGMENT = 43;

  private static final int LAYOUT_RENTREQPROGRESSLAYOUT = 44;

  private static final int LAYOUT_SITEINFOLAYOUT = 45;

  /**
   * Maps each R.layout resource id to its local number, so the switch works on the dense labels 1
   * to 45 instead of on resource ids. The initial capacity of 45 equals the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Runs once when the class is initialized. INTERNAL_LAYOUT_ID_LOOKUP is declared above this
    // block, so it already exists here. Each put pairs a layout with its own constant; if two
    // layouts shared a constant, one of them would reach the other's case and then fail its tag
    // check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_code, LAYOUT_ACTIVITYSCANCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_host, LAYOUT_ACTIVITYSPLASHHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_name, LAYOUT_ACTIVITYVERIFYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_balance_charge, LAYOUT_FRAGMENTBALANCECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_balance_refund, LAYOUT_FRAGMENTBALANCEREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill, LAYOUT_FRAGMENTBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_login_password, LAYOUT_FRAGMENTCHANGELOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_charge_detail, LAYOUT_FRAGMENTCHARGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_charge_detail_pager, LAYOUT_FRAGMENTCHARGEDETAILPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_charge_rule, LAYOUT_FRAGMENTCHARGERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deposit, LAYOUT_FRAGMENTDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deposit_refund, LAYOUT_FRAGMENTDEPOSITREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_password, LAYOUT_FRAGMENTFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_freecertification, LAYOUT_FRAGMENTFREECERTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_idaudit_progress, LAYOUT_FRAGMENTIDAUDITPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_idcrd_submitted_successfully, LAYOUT_FRAGMENTIDCRDSUBMITTEDSUCCESSFULLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_number, LAYOUT_FRAGMENTINPUTNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_journey, LAYOUT_FRAGMENTJOURNEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_journey_detail, LAYOUT_FRAGMENTJOURNEYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mycard, LAYOUT_FRAGMENTMYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_center, LAYOUT_FRAGMENTNOTIFICATIONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_data, LAYOUT_FRAGMENTPERSONALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_realname, LAYOUT_FRAGMENTREALNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rent, LAYOUT_FRAGMENTRENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_violation, LAYOUT_FRAGMENTREPORTVIOLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suggestion, LAYOUT_FRAGMENTSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_fault, LAYOUT_FRAGMENTUPLOADFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_code, LAYOUT_FRAGMENTVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_home, LAYOUT_FRAGMENTWALLETHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_fragment, LAYOUT_GUIDEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_charge_log_detail, LAYOUT_ITEMCHARGELOGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_checkbox, LAYOUT_ITEMCOMMONCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_journey, LAYOUT_ITEMJOURNEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_location, LAYOUT_ITEMSEARCHLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_in_riding, LAYOUT_LAYOUTINRIDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_map_rent, LAYOUT_MAINMAPRENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_navigation_drawer, LAYOUT_MAINNAVIGATIONDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_layout, LAYOUT_PAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_input_fragment, LAYOUT_PHONEINPUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rent_req_progress_layout, LAYOUT_RENTREQPROGRESSLAYOUT);
    // Last entry, site_info_layout to 45, which makes 45 puts, the same as the capacity given
    // above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.site_info_layout, LAYOUT_SITEINFOLAYOUT);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. Returns null when layoutId is
   * not in INTERNAL_LAYOUT_ID_LOOKUP. Throws RuntimeException when the view carries no tag, and
   * IllegalArgumentException when the tag does not equal the exact string expected for that
   * layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key gives 0 rather than an exception; for example R.layout.fragment_bill gives 6,
    // and any id not put in the static block gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go on to read the view. For any other id the method jumps to the final
    // return null without touching view, so an unknown id with a null view does not fail here.
    if(localizedLayoutId > 0) {
      // The tag is read once from the root view and must be present before any case is chosen; a
      // null tag fails with the same RuntimeException for every known layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one tag only. For fragment_bill: localizedLayoutId 6 selects
      // LAYOUT_FRAGMENTBILL, the tag must equal "layout/fragment_bill_0", and a
      // FragmentBillBindingImpl is built on component and view. A tag such as
      // "layout/fragment_bill_1", or a tag that belongs to another layout, reaches the throw
      // instead. There is no default branch, but every value put into INTERNAL_LAYOUT_ID_LOOKUP
      // has a case, so a positive local number always ends in a return or a throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSCANCODE: {
          // equals is called on the literal, so a tag that is not a String just fails the
          // comparison instead of raising ClassCastException.
          if ("layout/activity_scan_code_0".equals(tag)) {
            // A new binding object is created on every call and nothing is cached, so two calls
            // with the same view give two distinct bindings.
            return new ActivityScanCodeBindingImpl(component, view);
          }
          // The message includes the received tag, which shows which layout the view was actually
          // inflated from when it reached the wrong case.
          throw new IllegalArgumentException("The tag for activity_scan_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHHOST: {
          if ("layout/activity_splash_host_0".equals(tag)) {
            return new ActivitySplashHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_host is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYNAME: {
          if ("layout/activity_verify_name_0".equals(tag)) {
            return new ActivityVerifyNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBALANCECHARGE: {
          if ("layout/fragment_balance_charge_0".equals(tag)) {
            return new FragmentBalanceChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_balance_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBALANCEREFUND: {
          if ("layout/fragment_balance_refund_0".equals(tag)) {
            return new FragmentBalanceRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_balance_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILL: {
          if ("layout/fragment_bill_0".equals(tag)) {
            return new FragmentBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGELOGINPASSWORD: {
          if ("layout/fragment_change_login_password_0".equals(tag)) {
            return new FragmentChangeLoginPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_login_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARGEDETAIL: {
          if ("layout/fragment_charge_detail_0".equals(tag)) {
            return new FragmentChargeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_charge_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARGEDETAILPAGER: {
          if ("layout/fragment_charge_detail_pager_0".equals(tag)) {
            return new FragmentChargeDetailPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_charge_detail_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARGERULE: {
          if ("layout/fragment_charge_rule_0".equals(tag)) {
            return new FragmentChargeRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_charge_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSIT: {
          if ("layout/fragment_deposit_0".equals(tag)) {
            return new FragmentDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSITREFUND: {
          if ("layout/fragment_deposit_refund_0".equals(tag)) {
            return new FragmentDepositRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGETPASSWORD: {
          if ("layout/fragment_forget_password_0".equals(tag)) {
            return new FragmentForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
        }
        // The tag and the resource name are compared exactly as spelled. Renaming a layout needs
        // the same change in its case here, in INTERNAL_LAYOUT_ID_LOOKUP and in
        // InnerLayoutIdLookup, or views of that layout will reach the throw.
        case  LAYOUT_FRAGMENTFREECERTIFICATION: {
          if ("layout/fragment_freecertification_0".equals(tag)) {
            return new FragmentFreecertificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_freecertification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIDAUDITPROGRESS: {
          if ("layout/fragment_idaudit_progress_0".equals(tag)) {
            return new FragmentIdauditProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_idaudit_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIDCRDSUBMITTEDSUCCESSFULLY: {
          if ("layout/fragment_idcrd_submitted_successfully_0".equals(tag)) {
            return new FragmentIdcrdSubmittedSuccessfullyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_idcrd_submitted_successfully is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTNUMBER: {
          if ("layout/fragment_input_number_0".equals(tag)) {
            return new FragmentInputNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNEY: {
          if ("layout/fragment_journey_0".equals(tag)) {
            return new FragmentJourneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journey is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNEYDETAIL: {
          if ("layout/fragment_journey_detail_0".equals(tag)) {
            return new FragmentJourneyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journey_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCARD: {
          if ("layout/fragment_mycard_0".equals(tag)) {
            return new FragmentMycardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mycard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONCENTER: {
          if ("layout/fragment_notification_center_0".equals(tag)) {
            return new FragmentNotificationCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALDATA: {
          if ("layout/fragment_personal_data_0".equals(tag)) {
            return new FragmentPersonalDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREALNAME: {
          if ("layout/fragment_realname_0".equals(tag)) {
            return new FragmentRealnameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_realname is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRENT: {
          if ("layout/fragment_rent_0".equals(tag)) {
            return new FragmentRentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTVIOLATION: {
          if ("layout/fragment_report_violation_0".equals(tag)) {
            return new FragmentReportViolationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_violation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUGGESTION: {
          if ("layout/fragment_suggestion_0".equals(tag)) {
            return new FragmentSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOADFAULT: {
          if ("layout/fragment_upload_fault_0".equals(tag)) {
            return new FragmentUploadFaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_fault is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYCODE: {
          if ("layout/fragment_verify_code_0".equals(tag)) {
            return new FragmentVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETHOME: {
          if ("layout/fragment_wallet_home_0".equals(tag)) {
            return new FragmentWalletHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_home is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEFRAGMENT: {
          if ("layout/guide_fragment_0".equals(tag)) {
            return new GuideFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARGELOGDETAIL: {
          if ("layout/item_charge_log_detail_0".equals(tag)) {
            return new ItemChargeLogDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_charge_log_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONCHECKBOX: {
          if ("layout/item_common_checkbox_0".equals(tag)) {
            return new ItemCommonCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJOURNEY: {
          if ("layout/item_journey_0".equals(tag)) {
            return new ItemJourneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_journey is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGE: {
          if ("layout/item_message_0".equals(tag)) {
            return new ItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCH: {
          if ("layout/item_search_0".equals(tag)) {
            return new ItemSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHLOCATION: {
          if ("layout/item_search_location_0".equals(tag)) {
            return new ItemSearchLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_location is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINRIDING: {
          if ("layout/layout_in_riding_0".equals(tag)) {
            return new LayoutInRidingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_in_riding is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINMAPRENT: {
          if ("layout/main_map_rent_0".equals(tag)) {
            return new MainMapRentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_map_rent is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINNAVIGATIONDRAWER: {
          if ("layout/main_navigation_drawer_0".equals(tag)) {
            return new MainNavigationDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_navigation_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYLAYOUT: {
          if ("layout/pay_layout_0".equals(tag)) {
            return new PayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PHONEINPUTFRAGMENT: {
          if ("layout/phone_input_fragment_0".equals(tag)) {
            return new PhoneInputFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_input_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTREQPROGRESSLAYOUT: {
          if ("layout/rent_req_progress_layout_0".equals(tag)) {
            return new RentReqProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rent_req_progress_layout is invalid. Received: " + tag);
        }
        // Last case, with the largest local number, 45, matching the capacity of
        // INTERNAL_LAYOUT_ID_LOOKUP and of InnerLayoutIdLookup.sKeys.
        case  LAYOUT_SITEINFOLAYOUT: {
          if ("layout/site_info_layout_0".equals(tag)) {
            return new SiteInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for site_info_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case of the
    // switch either returns or throws.
    return null;
  }

  /**
   * Variant for a binding given several root views. With views null or empty it returns null
   * before any lookup. For a known layout it still requires the first view to carry a tag. No case
   * builds a binding from an array, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // These checks come first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same mapping as in the single-view method: 0 means the layout is not listed here, and the
    // tag check is then skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the tags of the other views are never examined. A null element at
      // index 0 makes getTag throw for a known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same RuntimeException text as the single-view method, so a missing tag reads the same
        // whichever variant is called.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to the layout resource id. It returns 0 both for a null
   * tag and for a tag missing from InnerLayoutIdLookup, so a caller cannot tell these two cases
   * apart. Example: "layout/fragment_bill_0" gives R.layout.fragment_bill, and
   * "layout/fragment_bill_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its static initializer, so the HashMap is
    // filled on the first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, since unboxing a null Integer throws
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable id from the 13 entries, 0 to 12, of InnerBrLookup. Any
   * other id gives null, because SparseArray.get returns null for an absent key; for example 12
   * gives "viewModel" and 13 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here initializes InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call, holding one mapper from the data binding base adapters
   * library and one from the com.obneren.libcommon package. Callers get a new list each time, so
   * adding to or removing from it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Fully qualified names are needed because both classes share this class's simple name,
    // DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obneren.libcommon.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-id names. As a nested class with its own static initializer, its table is
   * built only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Keys run densely from 0 to 12, and the capacity of 13 equals their count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 is named "_all". The other names follow in alphabetical order, with ids counting up
      // by one. convertBrIdToString returns exactly these strings, so renaming an entry changes
      // what callers receive for that id.
      sKeys.put(0, "_all");
      sKeys.put(1, "bindViewModel");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "enableBt");
      sKeys.put(4, "isRead");
      sKeys.put(5, "notificationBen");
      sKeys.put(6, "showButton");
      sKeys.put(7, "siteBean");
      sKeys.put(8, "siteInfoVisible");
      sKeys.put(9, "textClickListener");
      sKeys.put(10, "tip");
      sKeys.put(11, "torchOn");
      sKeys.put(12, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout table that getLayoutId reads. Like InnerBrLookup, it is initialized on
   * first use, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 45 entries, one per layout. Each key is exactly the tag string that the switch in the
     * single-view getDataBinder accepts for that layout. The two must list the same tags; a tag
     * present here but rejected by the switch, or the reverse, would make getLayoutId and
     * getDataBinder disagree about the same view.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Keys follow the pattern "layout/", then the layout name, then "_0". Lookup is by exact
      // string, so case, spelling and suffix must all match; "layout/activity_scan_code" without
      // the suffix gives 0 from getLayoutId.
      sKeys.put("layout/activity_scan_code_0", R.layout.activity_scan_code);
      sKeys.put("layout/activity_splash_host_0", R.layout.activity_splash_host);
      sKeys.put("layout/activity_verify_name_0", R.layout.activity_verify_name);
      sKeys.put("layout/fragment_balance_charge_0", R.layout.fragment_balance_charge);
      sKeys.put("layout/fragment_balance_refund_0", R.layout.fragment_balance_refund);
      sKeys.put("layout/fragment_bill_0", R.layout.fragment_bill);
      sKeys.put("layout/fragment_change_login_password_0", R.layout.fragment_change_login_password);
      sKeys.put("layout/fragment_charge_detail_0", R.layout.fragment_charge_detail);
      sKeys.put("layout/fragment_charge_detail_pager_0", R.layout.fragment_charge_detail_pager);
      sKeys.put("layout/fragment_charge_rule_0", R.layout.fragment_charge_rule);
      sKeys.put("layout/fragment_deposit_0", R.layout.fragment_deposit);
      sKeys.put("layout/fragment_deposit_refund_0", R.layout.fragment_deposit_refund);
      sKeys.put("layout/fragment_forget_password_0", R.layout.fragment_forget_password);
      sKeys.put("layout/fragment_freecertification_0", R.layout.fragment_freecertification);
      sKeys.put("layout/fragment_idaudit_progress_0", R.layout.fragment_idaudit_progress);
      sKeys.put("layout/fragment_idcrd_submitted_successfully_0", R.layout.fragment_idcrd_submitted_successfully);
      sKeys.put("layout/fragment_input_number_0", R.layout.fragment_input_number);
      sKeys.put("layout/fragment_journey_0", R.layout.fragment_journey);
      sKeys.put("layout/fragment_journey_detail_0", R.layout.fragment_journey_detail);
      sKeys.put("layout/fragment_mycard_0", R.layout.fragment_mycard);
      sKeys.put("layout/fragment_notification_center_0", R.layout.fragment_notification_center);
      sKeys.put("layout/fragment_personal_data_0", R.layout.fragment_personal_data);
      sKeys.put("layout/fragment_realname_0", R.layout.fragment_realname);
      sKeys.put("layout/fragment_rent_0", R.layout.fragment_rent);
      sKeys.put("layout/fragment_report_violation_0", R.layout.fragment_report_violation);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_suggestion_0", R.layout.fragment_suggestion);
      sKeys.put("layout/fragment_upload_fault_0", R.layout.fragment_upload_fault);
      sKeys.put("layout/fragment_verify_code_0", R.layout.fragment_verify_code);
      sKeys.put("layout/fragment_wallet_home_0", R.layout.fragment_wallet_home);
      sKeys.put("layout/guide_fragment_0", R.layout.guide_fragment);
      sKeys.put("layout/item_charge_log_detail_0", R.layout.item_charge_log_detail);
      sKeys.put("layout/item_common_checkbox_0", R.layout.item_common_checkbox);
      sKeys.put("layout/item_journey_0", R.layout.item_journey);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/item_search_location_0", R.layout.item_search_location);
      sKeys.put("layout/layout_in_riding_0", R.layout.layout_in_riding);
      sKeys.put("layout/main_map_rent_0", R.layout.main_map_rent);
      sKeys.put("layout/main_navigation_drawer_0", R.layout.main_navigation_drawer);
      sKeys.put("layout/pay_layout_0", R.layout.pay_layout);
      sKeys.put("layout/phone_input_fragment_0", R.layout.phone_input_fragment);
      sKeys.put("layout/rent_req_progress_layout_0", R.layout.rent_req_progress_layout);
      // Last of the 45 tags. Each one here has a matching case in the single-view getDataBinder
      // and a matching resource id in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/site_info_layout_0", R.layout.site_info_layout);
    }
  }
}
