/*
 * Shows the fare reconciliation screen: it sets the heading, then runs a raw query over the
 * FareReconciliation table and passes it to Lib_TableDataBinderZebra_RawQuery, which fills
 * tableLayout1 with the result.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class B16_Fare_Reconcialiation extends Lib_ObrifenActivity {
    String vRefreshBtnClickStatus = "";
    String vServerResponse = "";
    String vAuthentication_Result = ""; 
    TextView txtWelcomeMsg;    
    EditText vEditText;   
    public TableLayout table_layout=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);       
        setContentView(R.layout.b16_fare_reconcialiation);
        fnCreateMasterPage(
				B16_Fare_Reconcialiation.this
				,(ImageView) findViewById(R.id.btnDriverIcon)
				,(TextView) findViewById(R.id.txtDriverName)
				,(TextView) findViewById(R.id.CompanyName));
            Manager_Driver objDriver = new Manager_Driver(this);
            txtWelcomeMsg=(TextView)findViewById(R.id.txtWelcomeMsg);
            txtWelcomeMsg.setText("Fare Reconciliation");
            table_layout= (TableLayout) findViewById(R.id.tableLayout1);
                // The quoted aliases rename each column in the result set, for example
                // FR_FareAmount becomes 'Fare Amount ($)'.
                String vQuery = "select FR_Vehicle as 'Vehicle Number',FR_Agncy_Name as 'Agency Name',FR_Fare_Type as 'Fare Type',FR_FareAmount as 'Fare Amount ($)' from FareReconciliation";
            Lib_TableDataBinderZebra_RawQuery vObj2 = new Lib_TableDataBinderZebra_RawQuery(
                    this,
                    vQuery);
            // table_layout must already be looked up from the inflated layout, so this call stays
            // after setContentView and findViewById.
            vObj2.BuildTable(table_layout);
    }
}
