/*
 * A serializable record of one trip's data, with every field stored as a String and filled through
 * setters. Serializable lets a whole trip be put into an Intent extra, as R01_AnyTripDb does. Four
 * label methods build display text from shared state. Each checks three things: the ETA time is
 * not blank, vETA_Order_By_Preference is ETA_TYPE_1 or ETA_TYPE_2 (case-insensitive), and the ETA
 * is not the literal text "null". So setvETA_Time and setvETA_Order_By_Preference should be called
 * before those methods. While either value is null, the check throws, the exception is logged, and
 * the default label is returned.
 */
package com.obrifen.shah.driver;

import android.util.Log;

import java.io.Serializable;

public class Object_SingleTrip implements Serializable
{


    /**
     * Fields are package-private, so classes in this package read them directly; R01_AnyTripDb
     * reads vTrip_ID without the getter.
     */
    String vClnt_No;
    String vTrip_Type;
    String vTrip_ID;
    String vAgency;
    
    String vFareAmount;
    String vNoShow;
    String vNoOfPerson;
    String vComments;
    String vReason;
    String vNeedLift;
    String vWheelChair;
    String vTripTypeForAndroid;
    String vWillCall;
    String vETA_Time;
    /**
     * These prefixes are instance fields, not static, so each object serializes its own copy; they
     * are only read by the label methods below.
     */
    String vPrefix_Pick = "Pick @ ";
    String vPrefix_Drop = "Drop @ ";
    String vETA_Prefix_Pick = "ETA Pick @ ";
    String vSugg_Prefix_Pick = "Sch Pk Time : ";
    String vETA_Prefix_Drop = "ETA Drop @ ";
    String vSugg_Prefix_Drop = "Sch Drp Time : ";
    /**
     * Has a setter but no getter; until it is set it stays null, and every label method falls back
     * to its default.
     */
    String vETA_Order_By_Preference;

    public String getvClnt_No()
    {
        return vClnt_No;
    }

    public void setvClnt_No(String vClnt_No)
    {
        this.vClnt_No = vClnt_No;
    }

    ;

    public String getvTrip_Type()
    {
        return vTrip_Type;
    }

    public void setvTrip_Type(String vTrip_Type)
    {
        this.vTrip_Type = vTrip_Type;
    }

    ;

    public String getvTrip_ID()
    {
        return vTrip_ID;
    }

    public void setvTrip_ID(String vTrip_ID)
    {
        this.vTrip_ID = vTrip_ID;
    }

    ;
    String vdt_Start;

    public String getVdt_Start()
    {
        return vdt_Start;
    }

    public void setVdt_Start(String vdt_Start)
    {
        this.vdt_Start = vdt_Start;
    }

    ;
    String vPickup_Time;

    public String getvPickup_Time()
    {
        return vPickup_Time;
    }

    public void setvPickup_Time(String vPickup_Time)
    {
        this.vPickup_Time = vPickup_Time;
    }

    ;

    /**
     * Example: pickup "09:30", ETA "09:42", preference "eta_type_2" gives "ETA Pick @ 09:42"; with
     * any other preference it gives "Pick @ 09:30".
     */
    public String getPickup_Time_WithPrefix()
    {
        String vRetStr = vPrefix_Pick + vPickup_Time;

        try
        {
            // A null vETA_Time throws here, and the catch below returns the default already held
            // in vRetStr; toString on a String returns the same string.
            if (!(vETA_Time.toString().trim().equals("")))
            {
                if ((vETA_Order_By_Preference.equalsIgnoreCase("ETA_TYPE_1") || vETA_Order_By_Preference.equalsIgnoreCase("ETA_TYPE_2")))
                {
                    // Text "null" or "NULL" is treated as no ETA, so the scheduled label stays.
                    if (!vETA_Time.equalsIgnoreCase("null"))
                    {
                        vRetStr = vETA_Prefix_Pick + vETA_Time;
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.e("Catch-getPickup_Time_WithPrefix", "exception" + e.getMessage());
        }

        return vRetStr;
    }

    ;
    /**
     * Works with getPickup_Time_WithPrefix: when that label shows the ETA, this one returns "Sch
     * Pk Time : " plus the scheduled pickup; otherwise it returns "".
     */
    public String getSuggested_PkTime_WithPrefix()
    {
        String vRetStr = "";

        try
        {
            if (!(vETA_Time.toString().trim().equals("")))
            {
                if ((vETA_Order_By_Preference.equalsIgnoreCase("ETA_TYPE_1") || vETA_Order_By_Preference.equalsIgnoreCase("ETA_TYPE_2")))
                {
                    if (!vETA_Time.equalsIgnoreCase("null"))
                    {
                        vRetStr = vSugg_Prefix_Pick + vPickup_Time;
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.e("Catch-getSuggested_PkTime_WithPrefix", "exception" + e.getMessage());
        }

        return vRetStr;
    }
    ;

    /**
     * The drop-off counterpart of the suggested pickup label: "Sch Drp Time : " plus vDropoff_Time
     * only when the ETA conditions hold, else "".
     */
    public String getSuggested_DrpTime_WsithPrefix()
    {
        String vRetStr = "";

        try
        {
            if (!(vETA_Time.toString().trim().equals("")))
            {
                if ((vETA_Order_By_Preference.equalsIgnoreCase("ETA_TYPE_1") || vETA_Order_By_Preference.equalsIgnoreCase("ETA_TYPE_2")))
                {
                    if (!vETA_Time.equalsIgnoreCase("null"))
                    {
                        vRetStr = vSugg_Prefix_Drop + vDropoff_Time;
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.e("Catch-getSuggested_DrpTime_WsithPrefix", "exception" + e.getMessage());
        }

        return vRetStr;
    }
    ;

    /**
     * Same rule as the pickup label: "Drop @ " plus the scheduled drop-off, replaced by "ETA Drop
     * @ " plus the ETA when all three checks pass.
     */
    public String getvDropoff_Time_WithPrefix()
    {
        // If vDropoff_Time is null, string concatenation yields "Drop @ null".
        String vRetStr = vPrefix_Drop + vDropoff_Time;

        try
        {
            if (!(vETA_Time.toString().trim().equals("")))
            {
                if ((vETA_Order_By_Preference.equalsIgnoreCase("ETA_TYPE_1") || vETA_Order_By_Preference.equalsIgnoreCase("ETA_TYPE_2")))
                {
                    if (!vETA_Time.equalsIgnoreCase("null"))
                    {
                        vRetStr = vETA_Prefix_Drop + vETA_Time;
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.e("Catch-getvDropoff_Time_WithPrefix", "exception" + e.getMessage());
        }

        return vRetStr;
    }

    ;
    String vDropoff_Time;

    public String getvDropoff_Time()
    {
        return vDropoff_Time;
    }

    public void setvDropoff_Time(String vDropoff_Time)
    {
        this.vDropoff_Time = vDropoff_Time;
    }

    ;
    String vStart_Desc;

    public String getvStart_Desc()
    {
        return vStart_Desc;
    }

    public void setvStart_Desc(String vStart_Desc)
    {
        this.vStart_Desc = vStart_Desc;
    }

    ;
    String vStart_Addr1;

    public String getvStart_Addr1()
    {
        return vStart_Addr1;
    }

    public void setvStart_Addr1(String vStart_Addr1)
    {
        this.vStart_Addr1 = vStart_Addr1;
    }

    ;
    String vDest_Desc;

    public String getvDest_Desc()
    {
        return vDest_Desc;
    }

    public void setvDest_Desc(String vDest_Desc)
    {
        this.vDest_Desc = vDest_Desc;
    }

    ;
    String vDest_Addr1;

    public String getvDest_Addr1()
    {
        return vDest_Addr1;
    }

    public void setvDest_Addr1(String vDest_Addr1)
    {
        this.vDest_Addr1 = vDest_Addr1;
    }

    ;
    String vFlag_DropOffPerformed;

    public String getvFlag_DropOffPerformed()
    {
        return vFlag_DropOffPerformed;
    }

    public void setvFlag_DropOffPerformed(String vFlag_DropOffPerformed)
    {
        this.vFlag_DropOffPerformed = vFlag_DropOffPerformed;
    }

    ;
    String vFlag_PickUpPerformed;

    public String getvFlag_PickUpPerformed()
    {
        return vFlag_PickUpPerformed;
    }

    public void setvFlag_PickUpPerformed(String vFlag_PickUpPerformed)
    {
        this.vFlag_PickUpPerformed = vFlag_PickUpPerformed;
    }

    ;
    String vActual_Dropoff_Time;

    public String getvActual_Dropoff_Time()
    {
        return vActual_Dropoff_Time;
    }

    public void setvActual_Dropoff_Time(String vActual_Dropoff_Time)
    {
        this.vActual_Dropoff_Time = vActual_Dropoff_Time;
    }

    ;
    String vActual_Pickup_Time;

    public String getvActual_Pickup_Time()
    {
        return vActual_Pickup_Time;
    }

    public void setvActual_Pickup_Time(String vActual_Pickup_Time)
    {
        this.vActual_Pickup_Time = vActual_Pickup_Time;
    }

    ;
    String vClientName;

    public String getvClientName()
    {
        return vClientName;
    }

    public void setvClientName(String vClientName)
    {
        this.vClientName = vClientName;
    }

    ;
    String vDest_Phone;

    public String getvDest_Phone()
    {
        return vDest_Phone;
    }

    public void setvDest_Phone(String vDest_Phone)
    {
        this.vDest_Phone = vDest_Phone;
    }

    ;
    String vStart_Phone;

    public String getvStart_Phone()
    {
        return vStart_Phone;
    }

    public void setvStart_Phone(String vStart_Phone)
    {
        this.vStart_Phone = vStart_Phone;
    }

    ;
    String vPhone;

    public String getvPhone()
    {
        // Replaces the literal text "null" (any case) with "" and stores it back, so later reads
        // also see "". setvPhone must have been given a non-null value before this is called.
        if (vPhone.equalsIgnoreCase("null"))
        {
            vPhone = "";
        }

        return vPhone;
    }

    ;

    public void setvPhone(String vPhone)
    {
        this.vPhone = vPhone;
    }

    ;

    public String getAgency()
    {
        return vAgency;
    }

    public void setAgency(String vAgency)
    {
        this.vAgency = vAgency;
    }

    ;

    public String getFareAmount()
    {
        // Formats the stored amount to two decimals, e.g. "12.5" becomes "12.50". A null or
        // non-numeric value throws out of this getter. The decimal separator follows the default
        // locale.
        return String.format("%.02f", Float.parseFloat(vFareAmount));
    }

    public void setFareAmount(String vFareAmount)
    {
        this.vFareAmount = vFareAmount;
    }

    ;

    public String getNoShow()
    {
        return vNoShow;
    }

    public void setNoShow(String vNoShow)
    {
        this.vNoShow = vNoShow;
    }

    ;

    public String getNoOfPerson()
    {
        return vNoOfPerson;
    }

    public void setNoOfPerson(String vNoOfPerson)
    {
        this.vNoOfPerson = vNoOfPerson;
    }

    ;

    public String getComments()
    {
        return vComments;
    }

    public void setComments(String vComments)
    {
        this.vComments = vComments;
    }

    ;

    public String getReason()
    {
        return vReason;
    }

    public void setReason(String vReason)
    {
        this.vReason = vReason;
    }

    ;

    public String getNeedLift()
    {
        return vNeedLift;
    }

    public void setNeedLift(String vNeedLift)
    {
        this.vNeedLift = vNeedLift;
    }

    ;

    public String getWheelChair()
    {
        return vWheelChair;
    }

    public void setWheelChair(String vWheelChair)
    {
        this.vWheelChair = vWheelChair;
    }

    ;

    public String getTripTypeForAndroid()
    {
        return vTripTypeForAndroid;
    }

    public void setTripTypeForAndroid(String vTripTypeForAndroid)
    {
        this.vTripTypeForAndroid = vTripTypeForAndroid;
    }

    ;

    public String getWillCall()
    {
        return vWillCall;
    }

    public void setWillCall(String vWillCall)
    {
        this.vWillCall = vWillCall;
    }

    ;

    public String getvETA_Time()
    {
        return vETA_Time;
    }

    public void setvETA_Time(String vETA_Time)
    {
        this.vETA_Time = vETA_Time;
    }

    public void setvETA_Order_By_Preference(String vETA_Order_By_Preference)
    {
        this.vETA_Order_By_Preference = vETA_Order_By_Preference;
    }
}
