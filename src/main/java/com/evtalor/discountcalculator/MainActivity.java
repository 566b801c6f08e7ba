/*
 * A discount calculator screen: five numeric fields take a price, a discount percentage, an extra
 * cost and two tax percentages, and two disabled fields show the final cost and the amount saved.
 * Tapping an input field opens a modal keypad dialog that builds a comma-grouped number in its own
 * field; OK copies that text into the tapped field, runs calculate() and closes the dialog. Keypad
 * state (etChoosed, isDotEverClick, lastButtonClick) is shared across the listeners and is reset
 * only by OK or Cancel. A refresh menu item runs an AsyncTask whose completion resets every field
 * and the radio choice to their defaults.
 */
package com.evtalor.discountcalculator;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Suppresses lint API-level warnings for the class; setTextIsSelectable needs API 11 and is only
 * reached behind the SDK_INT check in disableSoftInputFromAppearing.
 */
@SuppressLint("NewApi")
public class MainActivity extends ActionBarActivity {
    private Context mContext;
    private Dialog mDialogs;
    /**
     * Going by calculate(), et1 is the original price, et2 the discount percent, et3 the other
     * cost, et4 the tax percent and et5 the income tax percent; et6 receives the final cost and
     * et7 the saving.
     */
    private EditText et1,et2,et3,et4,et5,et6,et7;
    private EditText etDialog;
    private RadioButton rad1, rad2;
    private MenuItem refreshMenuItem;
    /**
     * isOtherCostTax decides whether taxes are charged on the other cost too; isDotEverClick
     * blocks a second decimal point while one keypad dialog is open.
     */
    private boolean isOtherCostTax = false, isDotEverClick = false;
    /**
     * Index 1 to 5 of the input field the open dialog writes back to; only the touch listeners set
     * it, so it is always in that range while the dialog is showing.
     */
    private int etChoosed;
    /**
     * Label of the last keypad key pressed; the digit and zero listeners read the value "0" to
     * stop digits from following a lone leading zero.
     */
    private String lastButtonClick = "kosong";
    private ImageButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8,
            btn9, btn10, btn11, btn12;
    private Button btOK, btCancel;
    /**
     * Locale.US symbols keep the decimal separator a dot and add no grouping, so addComa can split
     * on "." and insert its own commas; "#.00" gives 0.5 as ".50", with no leading zero.
     */
    private DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        
        getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setLogo(R.drawable.ic_launcher);
		getSupportActionBar().setDisplayUseLogoEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.white)));
		getSupportActionBar().setTitle(Html.fromHtml("<font color='#000'>Discount Calculator</font>"));
        
		// Kept so declareDialog can build each Dialog from this activity.
		mContext = this;
		//declare edittext
		et1 = (EditText) findViewById(R.id.editText1);
		et2 = (EditText) findViewById(R.id.editText2);
		et3 = (EditText) findViewById(R.id.editText3);
		et4 = (EditText) findViewById(R.id.editText4);
		et5 = (EditText) findViewById(R.id.editText5);
		et6 = (EditText) findViewById(R.id.editText6);
		et7 = (EditText) findViewById(R.id.editText7);
		//set default zero
		et1.setText("0");
		et2.setText("0");
		et3.setText("0");
		et4.setText("0");
		et5.setText("0");
		et6.setText("0");
		et7.setText("0");
		//set on touch listener for edittext
		et1.setOnTouchListener(et1Listener);
		et2.setOnTouchListener(et2Listener);
		et3.setOnTouchListener(et3Listener);
		et4.setOnTouchListener(et4Listener);
		et5.setOnTouchListener(et5Listener);
		et6.setEnabled(false);
		et7.setEnabled(false);
		//disable keyboard
		disableSoftInputFromAppearing(et1);
		disableSoftInputFromAppearing(et2);
		disableSoftInputFromAppearing(et3);
		disableSoftInputFromAppearing(et4);
		disableSoftInputFromAppearing(et5);
		disableSoftInputFromAppearing(et6);
		disableSoftInputFromAppearing(et7);
        //declare radio button
		rad1 = (RadioButton) findViewById(R.id.radioButton1);
		rad2 = (RadioButton) findViewById(R.id.radioButton2);
		//set default if other tax & cost not counted
		if(!isOtherCostTax){
			rad1.setChecked(false);
			rad2.setChecked(true);
		}
		// Each radio listener sets both buttons itself to keep exactly one checked, updates
		// isOtherCostTax, then recomputes the results straight away.
		rad1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				rad1.setChecked(true);
				rad2.setChecked(false);
				isOtherCostTax = true;
				calculate();
			}
		});
		rad2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				rad1.setChecked(false);
				rad2.setChecked(true);
				isOtherCostTax = false;
				calculate();
			}
		});
        //initialize ads
		AdView adView = (AdView) findViewById(R.id.adView);
		final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
	}
	
	/**
	 * On API 11 and above it keeps a text input class and makes the text selectable; below that it
	 * sets TYPE_NULL, meaning there is no editable text for an input method, and leaves the view
	 * focusable.
	 */
	public static void disableSoftInputFromAppearing(EditText editText) {
	    if (Build.VERSION.SDK_INT >= 11) {
	    	editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
	    	editText.setTextIsSelectable(true);
	    } else {
	    	editText.setRawInputType(InputType.TYPE_NULL);
	    	editText.setFocusable(true);
	    }
	}
	//edittext touch listener, opens the calculator dialog
	private OnTouchListener et1Listener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(MotionEvent.ACTION_UP == event.getAction()) {
            	etChoosed = 1;
            	declareDialog();
            }            
            return false;    
        }
    };
    
    private OnTouchListener et3Listener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(MotionEvent.ACTION_UP == event.getAction()) {
            	etChoosed = 3;
            	declareDialog();
            }            
            return false;    
        }
    };
    
    private OnTouchListener et4Listener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(MotionEvent.ACTION_UP == event.getAction()) {
            	etChoosed = 4;
            	declareDialog();
            }            
            return false;    
        }
    };
    
    private OnTouchListener et5Listener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(MotionEvent.ACTION_UP == event.getAction()) {
            	etChoosed = 5;
            	declareDialog();
            }            
            return false;    
        }
    };
    
    private OnTouchListener et2Listener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(MotionEvent.ACTION_UP == event.getAction()) {
            	etChoosed = 2;
            	declareDialog();
            }            
            return false;    
        }
    };
	//Open dialog calculator
	private void declareDialog(){
		// A fresh Dialog and fresh button references are built on every tap, and the keypad field
		// is not prefilled from the tapped field's current value.
		mDialogs = new Dialog(mContext);
		mDialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialogs.setContentView(R.layout.keyboard);
		// With back-press cancelling disabled, only OK or Cancel closes the dialog, and those are
		// the only places that reset the shared keypad flags.
		mDialogs.setCancelable(false);
		//Calculator
	    etDialog = (EditText) mDialogs.findViewById(R.id.editText1);
	    // Disabled, so the keypad buttons are the only way its text changes.
	    etDialog.setEnabled(false);
	    btn1 = (ImageButton) mDialogs.findViewById(R.id.ImageButton1);
	    btn2 = (ImageButton) mDialogs.findViewById(R.id.ImageButton2);
	    btn3 = (ImageButton) mDialogs.findViewById(R.id.ImageButton3);
	    btn4 = (ImageButton) mDialogs.findViewById(R.id.ImageButton4);
	    btn5 = (ImageButton) mDialogs.findViewById(R.id.ImageButton5);
	    btn6 = (ImageButton) mDialogs.findViewById(R.id.ImageButton6);
	    btn7 = (ImageButton) mDialogs.findViewById(R.id.ImageButton7);
	    btn8 = (ImageButton) mDialogs.findViewById(R.id.ImageButton8);
	    btn9 = (ImageButton) mDialogs.findViewById(R.id.ImageButton9);
	    btn10 = (ImageButton) mDialogs.findViewById(R.id.ImageButton10);
	    btn11 = (ImageButton) mDialogs.findViewById(R.id.ImageButton11);
	    btn12 = (ImageButton) mDialogs.findViewById(R.id.ImageButton12);
	    btOK = (Button) mDialogs.findViewById(R.id.button2);
	    btCancel = (Button) mDialogs.findViewById(R.id.button1);
	    btn1.setOnClickListener(btn1Listener);
	    btn2.setOnClickListener(btn2Listener);
	    btn3.setOnClickListener(btn3Listener);
	    btn4.setOnClickListener(btn4Listener);
	    btn5.setOnClickListener(btn5Listener);
	    btn6.setOnClickListener(btn6Listener);
	    btn7.setOnClickListener(btn7Listener);
	    btn8.setOnClickListener(btn8Listener);
	    btn9.setOnClickListener(btn9Listener);
	    btn10.setOnClickListener(btn10Listener);
	    btn11.setOnClickListener(btn11Listener);
	    btn12.setOnClickListener(btn12Listener);
	    btOK.setOnClickListener(btOKListener);
	    btCancel.setOnClickListener(btCancelListener);
	    //show dialog
		mDialogs.show();
	}
	//Calculate method
	private void calculate(){
		// Example: ori 200, disc 10 gives fixDisc 20; with other 5, tax 10, incomeTax 2 and
		// isOtherCostTax false, fixTax is 180/100*10 = 18, fixIncomeTax is 3.6, so finalCost is
		// 200-20+5+18-3.6 = 199.4.
		Double ori = Double.valueOf(removeComa(et1.getText().toString()));
		Double disc = Double.valueOf(removeComa(et2.getText().toString()));
		Double fixDisc = ((ori/100d) * disc);
		Double other = Double.valueOf(removeComa(et3.getText().toString()));
		Double tax = Double.valueOf(removeComa(et4.getText().toString()));
		Double incomeTax = Double.valueOf(removeComa(et5.getText().toString()));
		Double fixTax; Double fixIncomeTax;
		// When true, the tax base includes the other cost: with the numbers above the base is 185,
		// fixTax is 18.5, fixIncomeTax is 3.7 and finalCost is 199.8.
		if(isOtherCostTax){
			fixTax = ((ori - fixDisc + other)/100d) * tax;
			fixIncomeTax = ((ori - fixDisc + other)/100d) * incomeTax;
		} else {
			fixTax = ((ori - fixDisc)/100d) * tax;
			fixIncomeTax = ((ori - fixDisc)/100d) * incomeTax;
		}
		Double finalCost = (ori - fixDisc + other + fixTax - fixIncomeTax);
		// The saving is the discount plus the net tax avoided on it: 20 + (20/100)*(10-2) = 21.6.
		Double saveCost = fixDisc + (fixDisc/100d) * (tax-incomeTax);
		// df rounds to two decimals ("199.40") and addComa then regroups the integer part, for
		// example 1234.5 becomes "1,234.50".
		et6.setText(addComa(df.format(finalCost)));
		et7.setText(addComa(df.format(saveCost)));
	}
	//onclick from keyboard btOK listener
	private OnClickListener btOKListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Clears the keypad flags first, because the next declareDialog does not reset them.
			isDotEverClick = false;
			lastButtonClick = "kosong";
			// Java's split drops trailing empty strings, so "12." yields one piece, ["12"], and
			// "12.5" yields ["12","5"].
			String[] temp = etDialog.getText().toString().split("\\.");
			String y = new String();
			switch (etChoosed){
				case 1:
					// An empty keypad stores "0" so the next Double.valueOf in calculate() still
					// parses.
					if(etDialog.getText().toString().trim().length()==0) {
						et1.setText("0");
					} else if ((temp.length == 1) || (temp.length > 1 && !temp[1].equals(""))){
						et1.setText(etDialog.getText().toString());
						// Text ending in a dot, such as "1,500.", is copied without its last
						// character, giving "1,500".
						if(etDialog.getText().toString().charAt(etDialog.getText().toString().length()-1) == '.') {
							y = "";
							for(int a = 0; a < etDialog.getText().toString().trim().length()-1; a++) {
								y = y + etDialog.getText().toString().charAt(a);
							}
							et1.setText(y);
						}
					}
					// Runs even when the else-if failed; the target field then keeps its earlier
					// text, and the results are recomputed from it.
					calculate();
					mDialogs.dismiss();
				break;
				case 2:
					if(etDialog.getText().toString().trim().length()==0) {
						et2.setText("0");
					} else if ((temp.length == 1) || (temp.length > 1 && !temp[1].equals(""))){
						et2.setText(etDialog.getText().toString());
						if(etDialog.getText().toString().charAt(etDialog.getText().toString().length()-1) == '.') {
							y = "";
							for(int a = 0; a < etDialog.getText().toString().trim().length()-1; a++) {
								y = y + etDialog.getText().toString().charAt(a);
							}
							et2.setText(y);
						}
					}
					calculate();
					mDialogs.dismiss();
				break;
				case 3:
					if(etDialog.getText().toString().trim().length()==0) {
						et3.setText("0");
					} else if ((temp.length == 1) || (temp.length > 1 && !temp[1].equals(""))){
						et3.setText(etDialog.getText().toString());
						if(etDialog.getText().toString().charAt(etDialog.getText().toString().length()-1) == '.') {
							y = "";
							for(int a = 0; a < etDialog.getText().toString().trim().length()-1; a++) {
								y = y + etDialog.getText().toString().charAt(a);
							}
							et3.setText(y);
						}
					}
					calculate();
					mDialogs.dismiss();
				break;
				case 4:
					if(etDialog.getText().toString().trim().length()==0) {
						et4.setText("0");
					} else if ((temp.length == 1) || (temp.length > 1 && !temp[1].equals(""))){
						et4.setText(etDialog.getText().toString());
						if(etDialog.getText().toString().charAt(etDialog.getText().toString().length()-1) == '.') {
							y = "";
							for(int a = 0; a < etDialog.getText().toString().trim().length()-1; a++) {
								y = y + etDialog.getText().toString().charAt(a);
							}
							et4.setText(y);
						}
					}
					calculate();
					mDialogs.dismiss();
				break;
				case 5:
					if(etDialog.getText().toString().trim().length()==0) {
						et5.setText("0");
					} else if ((temp.length == 1) || (temp.length > 1 && !temp[1].equals(""))){
						et5.setText(etDialog.getText().toString());
						if(etDialog.getText().toString().charAt(etDialog.getText().toString().length()-1) == '.') {
							y = "";
							for(int a = 0; a < etDialog.getText().toString().trim().length()-1; a++) {
								y = y + etDialog.getText().toString().charAt(a);
							}
							et5.setText(y);
						}
					}
					calculate();
					mDialogs.dismiss();
				break;
				// Not reachable while the dialog is open, since etChoosed is only ever set to 1 to
				// 5.
				default:
				break;
			}
		}
	};
	//onclick from keyboard btn Cancel listener
	private OnClickListener btCancelListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Same flag reset as OK, so the next dialog starts with a dot allowed and no
			// leading-zero block.
			isDotEverClick = false;
			lastButtonClick = "kosong";
			switch (etChoosed){
				case 1:
					// Cancel zeroes the tapped field but does not call calculate(), so et6 and et7
					// keep showing the totals computed before.
					et1.setText("0");
					mDialogs.dismiss();
				break;
				case 2:
					et2.setText("0");
					mDialogs.dismiss();
				break;
				case 3:
					et3.setText("0");
					mDialogs.dismiss();
				break;
				case 4:
					et4.setText("0");
					mDialogs.dismiss();
				break;
				case 5:
					et5.setText("0");
					mDialogs.dismiss();
				break;
				default:
				break;
			}
		}
	};
    //onclick from keyboard btn 1 listener
	private OnClickListener btn1Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores the digit when the display is a single character and the last key was 0, so
            // "0" cannot become "01"; the user must press the dot first, as in "0.1".
            if(!(etDialog.getText().toString().trim().length()==1 && lastButtonClick.equals("0"))){
                if(etDialog.getText().toString().trim().length()==0) {
                    etDialog.setText("1");
                } else if(etDialog.getText().toString().trim().length()>0) {
                    String temp1 = etDialog.getText().toString();
                    temp1 = temp1 + "1";
                    // Strips existing commas and regroups the whole string, so appending 4 to
                    // "1,23" gives "1234", shown as "1,234".
                    String temp2 = removeComa(temp1);
                    etDialog.setText(addComa(temp2));
                }
            	lastButtonClick = "1";
            }
        }
	};
	//onclick from keyboard btn 2 listener
	private OnClickListener btn2Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
			if(!(etDialog.getText().toString().trim().length()==1 && lastButtonClick.equals("0"))){
				if(etDialog.getText().toString().trim().length()==0) {
					etDialog.setText("2");
				} else if(etDialog.getText().toString().trim().length()>0) {
					String temp1 = etDialog.getText().toString();
					temp1 = temp1 + "2";
					String temp2 = removeComa(temp1);
					etDialog.setText(addComa(temp2));
				}
				lastButtonClick = "2";
			}
        }
	};
	//onclick from keyboard btn 3 listener
	private OnClickListener btn3Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
			if(!(etDialog.getText().toString().trim().length()==1 && lastButtonClick.equals("0"))){
				if(etDialog.getText().toString().trim().length()==0) {
					etDialog.setText("3");
				} else if(etDialog.getText().toString().trim().length()>0) {
					String temp1 = etDialog.getText().toString();
					temp1 = temp1 + "3";
					String temp2 = removeComa(temp1);
					etDialog.setText(addComa(temp2));
				}
				lastButtonClick = "3";
			}
        }
	};
	//onclick from keyboard btn 4 listener
	private OnClickListener btn4Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
			if(!(etDialog.getText().toString().trim().length()==1 && lastButtonClick.equals("0"))){
				if(etDialog.getText().toString().trim().length()==0) {
					etDialog.setText("4");
				} else if(etDialog.getText().toString().trim().length()>0) {
					String temp1 = etDialog.getText().toString();
					temp1 = temp1 + "4";
					String temp2 = removeComa(temp1);
					etDialog.setText(addComa(temp2));
				}
				lastButtonClick = "4";
			}
        }
	};
	//onclick from keyboard btn 5 listener
	private OnClickListener btn5Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
			if(!(etDialog.getText().toString().trim().length()==1 && lastButtonClick.equals("0"))){
				if(etDialog.getText().toString().trim().length()==0) {
					etDialog.setText("5");
				} else if(etDialog.getText().toString().trim().length()>0) {
					String temp1 = etDialog.getText().toString();
					temp1 = temp1 + "5";
					String temp2 = removeComa(temp1);
					etDialog.setText(addComa(temp2));
				}
				lastButtonClick = "5";
			}
        }
	};
	//onclick from keyboard btn 6 listener
	private OnClickListener btn6Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(!(etDialog.getText().toString().trim().length()==1 && lastButtonClick.equals("0"))){
				if(etDialog.getText().toString().trim().length()==0) {
					etDialog.setText("6");
				} else if(etDialog.getText().toString().trim().length()>0) {
					String temp1 = etDialog.getText().toString();
					temp1 = temp1 + "6";
					String temp2 = removeComa(temp1);
					etDialog.setText(addComa(temp2));
				}
				lastButtonClick = "6";
        	}
        }
	};
	//onclick from keyboard btn 7 listener
	private OnClickListener btn7Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(!(etDialog.getText().toString().trim().length()==1 && lastButtonClick.equals("0"))){
        		if(etDialog.getText().toString().trim().length()==0) {
        			etDialog.setText("7");
        		} else if(etDialog.getText().toString().trim().length()>0) {
        			String temp1 = etDialog.getText().toString();
        			temp1 = temp1 + "7";
        			String temp2 = removeComa(temp1);
        			etDialog.setText(addComa(temp2));
        		}
        		lastButtonClick = "7";
        	}
        }
	};
	//onclick from keyboard btn 8 listener
	private OnClickListener btn8Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(!(etDialog.getText().toString().trim().length()==1 && lastButtonClick.equals("0"))){
        		if(etDialog.getText().toString().trim().length()==0) {
        			etDialog.setText("8");
        		} else if(etDialog.getText().toString().trim().length()>0) {
        			String temp1 = etDialog.getText().toString();
        			temp1 = temp1 + "8";
        			String temp2 = removeComa(temp1);
        			etDialog.setText(addComa(temp2));
        		}
        		lastButtonClick = "8";
        	}
        }
	};
	//onclick from keyboard btn 9 listener
	private OnClickListener btn9Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(!(etDialog.getText().toString().trim().length()==1 && lastButtonClick.equals("0"))){
        		if(etDialog.getText().toString().trim().length()==0) {
        			etDialog.setText("9");
        		} else if(etDialog.getText().toString().trim().length()>0) {
        			String temp1 = etDialog.getText().toString();
        			temp1 = temp1 + "9";
        			String temp2 = removeComa(temp1);
        			etDialog.setText(addComa(temp2));
        		}
        		lastButtonClick = "9";
        	}
        }
	};
	//onclick from keyboard btn . listener
	private OnClickListener btn10Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A dot needs at least one digit before it and is allowed once per dialog; it is
            // appended without regrouping, as the integer part does not change.
            if(etDialog.getText().toString().trim().length() > 0) {
            	if(!isDotEverClick){
            		isDotEverClick = true;
    				String x = etDialog.getText().toString();
    				x = x + ".";
    				etDialog.setText(x);
            	}
            
            }
        }
	};
	//onclick from keyboard btn 0 listener
	private OnClickListener btn11Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Pressing 0 on an empty display or on a lone "0" just leaves "0", which avoids
            // stacked leading zeros.
            if(etDialog.getText().toString().trim().length()==0) {
                etDialog.setText("0");
            } else if (etDialog.getText().toString().trim().length()==1 && lastButtonClick.equals("0")) {
        		etDialog.setText("0");
        	} else if(etDialog.getText().toString().trim().length()>0){
            	String temp1 = etDialog.getText().toString();
            	temp1 = temp1 + "0";
            	String temp2 = removeComa(temp1);
                etDialog.setText(addComa(temp2));
            }
            lastButtonClick = "0";
        }
	};
	//onclick from keyboard btn backspace listener
	private OnClickListener btn12Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Marks the last key as backspace so the "0" guard no longer applies; for example,
        	// backspace on "10" leaves "1", and the next digit appends as normal.
        	lastButtonClick = "backspace";
            if(etDialog.getText().toString().trim().length()>0){
                String y = "";
                // Copies every character except the last; a comma left exposed (e.g. "1,2" becomes
                // "1,") is removed by the next digit's removeComa and addComa pass.
                for(int a = 0; a < etDialog.getText().toString().trim().length()-1; a++) {
                    y = y + etDialog.getText().toString().charAt(a);
                }
                etDialog.setText(y);
            }
        }
	};
	//remove "," from "0,000.00"
	private String removeComa(String temp1){
		// Keeps every character except ','; for example "1,234.50" becomes "1234.50", which
		// Double.valueOf accepts.
		String temp2 = "";
		for(int x = 0; x < temp1.length(); x++){
			if(temp1.charAt(x)!=',') {
				temp2 = temp2 + temp1.charAt(x);
			}
		}
		return temp2;
	}
	//add "," to "0000.00"
	private String addComa(String temp1) {
		String finalEditText = "";
		// The leading minus is set aside so it is not counted as a digit when grouping, then put
		// back on the result.
		String sign = temp1.startsWith("-") ? "-" : "";
		String[] temp = temp1.substring(sign.length()).split("\\.");
		String temp2 = temp[0];
		if(temp2.length() > 3) {
            for(int x = 0; x < temp2.length(); x++) {
                finalEditText = finalEditText + temp2.charAt(x);
                // Commas follow positions whose count from the left matches the leading group: for
                // "1234567" (length 7, remainder 1) they go after '1' and '4', giving "1,234,567";
                // for "123456" (remainder 0) after '3' only, giving "123,456"; no comma follows
                // the last digit.
                if(temp2.length()%3 == 0 && x != (temp2.length()-1)) {
                    if((((x+1)+(temp2.length()%3))%3) == 0) {
                        finalEditText = finalEditText + ",";
                    }
                } else if(x != (temp2.length()-1) && (((x+1)-(temp2.length()%3))%3) == 0) {
                    finalEditText = finalEditText + ",";
                }
            }
		} else {
			finalEditText = temp2;
		}
		// The fraction is added back unchanged; a trailing "." with no digits splits to a single
		// piece and is dropped here.
		if(temp.length > 1) {
            finalEditText = finalEditText + "." + temp[1];
		}
        return sign + finalEditText;
	}
	//main menu with refresh action
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			if (item.getItemId() == R.id.action_refresh) {
				// Stored before execute() because onPreExecute and onPostExecute act on this item.
				refreshMenuItem = item;
				new refreshData().execute();
				return true;
			}
			return super.onOptionsItemSelected(item);
	}
	//start async task for refresh data
	private class refreshData extends AsyncTask<String, Void, String> {
		
		@Override 
		protected void onPreExecute() {
			// Replaces the menu item with a progress bar layout until onPostExecute restores it.
			refreshMenuItem.setActionView(R.layout.action_progressbar);
			refreshMenuItem.expandActionView();
		}

		@Override
		protected String doInBackground(String... params) {
	    	
			// Performs no work and returns null, so onPostExecute follows right after on the UI
			// thread.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			refreshMenuItem.collapseActionView();
			refreshMenuItem.setActionView(null);
	    	// Restores the startup state: taxes on the base price only, all inputs "0", and both
	    	// outputs set to "0" directly instead of through calculate().
	    	isOtherCostTax = false;
			rad1.setChecked(false);
			rad2.setChecked(true);
			et1.setText("0");
			et2.setText("0");
			et3.setText("0");
			et4.setText("0");
			et5.setText("0");
			et6.setText("0");
			et7.setText("0");
		}
	}
}
