/*
 * A serializable chat message holding status, type, time and text as strings. The message type is
 * normalized on set to one of two codes, "T" or "D".
 */
package com.obrifen.shah.driver;

import java.io.Serializable;

public class Object_WhatsAppMessage implements Serializable
{

    /**
     * Status values this class offers; setvMessageStatus does not check against them and stores
     * any string.
     */
    String vMessageStatus_Value_DataSavedLocally    = "DataSavedLocally";
    String vMessageStatus_Value_DataReachedServer   = "DataReachedServer";
    String vMessageStatus_Value_DataAcknowledged    = "DataAcknowledged";
    String vMessageType_Value_D                     = "D";
    String vMessageType_Value_T                     = "T";
    String vMessageStatus;

    public String getvMessageStatus()
    {
        return vMessageStatus;
    }

    public void setvMessageStatus(String vMessageStatus)
    {
        this.vMessageStatus = vMessageStatus;
    }
    String vMessageType;

    public String getvMessageType()
    {
        return vMessageType;
    }

    /**
     * Case-insensitive: "t" is stored as "T" and "d" as "D". Any other value leaves the current
     * type unchanged. A null argument throws.
     */
    public void setvMessageType(String vMessageType)
    {
        if (vMessageType.equalsIgnoreCase("T"))
        {
            this.vMessageType = getvMessageType_Value_T();
        }
        else if (vMessageType.equalsIgnoreCase("D"))
        {
            this.vMessageType = getvMessageType_Value_D();
        }
    }
    String vMessageTime;

    public String getvMessageTime()
    {
        return vMessageTime;
    }

    public void setvMessageTime(String vMessageTime)
    {
        this.vMessageTime = vMessageTime;
    }
    String vMessage;

    public String getvMessage()
    {
        return vMessage;
    }

    public void setvMessage(String vMessage)
    {
        this.vMessage = vMessage;
    }

    public String getvMessageType_Value_D()
    {
        return vMessageType_Value_D;
    }

    public String getvMessageType_Value_T()
    {
        return vMessageType_Value_T;
    }
}
