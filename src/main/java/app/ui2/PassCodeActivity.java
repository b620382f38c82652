/*
 * Shows a four-digit pass code keypad whose behaviour depends on the MODE extra. Validate finishes
 * with RESULT_OK as soon as the input equals the stored code, and set walks through verifying the
 * old code, entering a new one and confirming it. Disable turns the code off after a correct
 * entry. The on-screen digit and clear buttons only edit the EditText, and all checking happens in
 * one TextWatcher, so typed and tapped input are handled alike. The step field tracks progress
 * through set mode and is shared by the watcher, updateTitle and onBackPressed.
 */
package app.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import info.greensoft.igplus.R;

public class PassCodeActivity extends Activity implements View.OnClickListener
{
	/**
	 * These are the values expected in the MODE extra; an intent without the extra makes onCreate
	 * finish at once.
	 */
	public static String modeValidate = "validate";
	public static String modeSet = "set";
	public static String modeDisable = "disable";
	/**
	 * These request codes are passed by SettingsAdapter to startActivityForResult when opening
	 * this screen to set or disable the code.
	 */
	public static int requestCodeSet = 111;
	public static int requestCodeDisable = 112;

	// 0: verify current code, 1: enter new code, 2: confirm new code
	private int step = 0;
	private String newPassCode;
	
	private EditText passCodeInput;
	private TextView titleView;
	
	private Button digitButton0;
	private Button digitButton1;
	private Button digitButton2;
	private Button digitButton3;
	private Button digitButton4;
	private Button digitButton5;
	private Button digitButton6;
	private Button digitButton7;
	private Button digitButton8;
	private Button digitButton9;
	private Button clearButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.ir_activity_pass_code);
	    final String mode = getIntent().getStringExtra("MODE");
	    if(mode == null)
	    {
	    	finish();
	    	return;
	    }

	    passCodeInput = (EditText) findViewById(R.id.ir_pass_code_validation_edit_text);
	    titleView = (TextView) findViewById(R.id.ir_pass_code_validation_title_text_view);
	    
	    passCodeInput.setTypeface(FontLoader.getRegularFont(this));
	    titleView.setTypeface(FontLoader.getBoldFont(this));
	    
	    // Validate mode gets a fixed title, set mode titles follow step through updateTitle, and
	    // disable mode keeps the layout's own title.
	    if(mode.equals(modeValidate))
	    	titleView.setText(StringResolver.getString("ir_pass_code_validation_title"));
	    else if(mode.equals(modeSet))
	    {
	    	// With no code enabled there is nothing to verify, so set mode starts straight at
	    	// entering a new code.
	    	if(!AppSettings.isPassCodeEnabled())
	    		step = 1;
	    	updateTitle();
	    }
	    
	    initKeyboard();
	    
	    // The stored code is read once here, and the watcher compares against this value for the
	    // rest of the activity's life.
	    final String passCode = AppSettings.getPassCode();
		
		passCodeInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// This runs after every change, including the setText("") calls below, which
				// re-enter here with empty text that the set and disable branches ignore because
				// they need four characters.
				if(mode.equals(modeValidate))
				{
					// Validation has no length check, so any input equal to the stored code, such
					// as 1234 after its fourth digit, finishes with RESULT_OK, while a wrong entry
					// just waits for more input or clearing.
					if(passCode != null && passCodeInput.getText().toString().equals(passCode))
					{
						setResult(Activity.RESULT_OK);
						finish();
					}
				}
				else if(mode.equals(modeSet))
				{
					// Each set-mode step acts only once four characters are in, and a wrong old
					// code clears the field and stays at step 0.
					if(step == 0 && passCodeInput.getText().toString().length() == 4)
					{
						if(passCode == null || !passCodeInput.getText().toString().equals(passCode))
						{
							Toast.makeText(PassCodeActivity.this, StringResolver.getString("ir_pass_code_pass_code_incorrect"),
						            Toast.LENGTH_LONG).show();
							passCodeInput.setText("");
						}
						else
						{
							step = 1;
							updateTitle();
							passCodeInput.setText("");
						}
					}
					else if(step == 1 && passCodeInput.getText().toString().length() == 4)
					{
						// The first entry is kept in newPassCode and the field is cleared, so step
						// 2 compares a fresh second entry against it.
						newPassCode = passCodeInput.getText().toString();
						passCodeInput.setText("");
						step = 2;
						updateTitle();
					}
					else if(step == 2 && passCodeInput.getText().toString().length() == 4)
					{
						// Only a matching confirmation stores and enables the code; a mismatch
						// clears the field but stays at step 2, so the user retypes the
						// confirmation, not the new code.
						if(passCodeInput.getText().toString().equals(newPassCode))
						{
							AppSettings.setPassCode(newPassCode);
							AppSettings.setPassCodeEnabled(true);
							setResult(Activity.RESULT_OK);
							finish();
						}
						else
						{
							Toast.makeText(PassCodeActivity.this, StringResolver.getString("ir_pass_code_pass_codes_not_match"),
						            Toast.LENGTH_LONG).show();
							passCodeInput.setText("");
						}
					}
				}
				else if(mode.equals(modeDisable))
				{
					if(passCodeInput.getText().toString().length() == 4)
					{
						// A correct code only clears the enabled flag, and the stored code itself
						// is left as it was.
						if(passCode == null || !passCodeInput.getText().toString().equals(passCode))
						{
							Toast.makeText(PassCodeActivity.this, StringResolver.getString("ir_pass_code_pass_code_incorrect"),
						            Toast.LENGTH_LONG).show();
							passCodeInput.setText("");	
						}
						else
						{
							AppSettings.setPassCodeEnabled(false);
							setResult(Activity.RESULT_OK);
							finish();
						}
					}
				}
			}
		});
	}
	
	private void updateTitle()
	{
		if(step == 0)
	    	titleView.setText(StringResolver.getString("ir_pass_code_validate_before_set_text"));
	    else if(step == 1)
	    	titleView.setText(StringResolver.getString("ir_pass_code_new_text"));
	    else if(step == 2)
	    	titleView.setText(StringResolver.getString("ir_pass_code_new_confirm_text"));
	}
	
	/**
	 * Every digit button and the clear button route taps to onClick, and a long press on clear
	 * empties the whole field at once.
	 */
	private void initKeyboard()
	{
		digitButton0 = (Button) findViewById(R.id.ir_pass_code_keyboard_button_0);
		digitButton1 = (Button) findViewById(R.id.ir_pass_code_keyboard_button_1);
		digitButton2 = (Button) findViewById(R.id.ir_pass_code_keyboard_button_2);
		digitButton3 = (Button) findViewById(R.id.ir_pass_code_keyboard_button_3);
		digitButton4 = (Button) findViewById(R.id.ir_pass_code_keyboard_button_4);
		digitButton5 = (Button) findViewById(R.id.ir_pass_code_keyboard_button_5);
		digitButton6 = (Button) findViewById(R.id.ir_pass_code_keyboard_button_6);
		digitButton7 = (Button) findViewById(R.id.ir_pass_code_keyboard_button_7);
		digitButton8 = (Button) findViewById(R.id.ir_pass_code_keyboard_button_8);
		digitButton9 = (Button) findViewById(R.id.ir_pass_code_keyboard_button_9);
		clearButton = (Button) findViewById(R.id.ir_pass_code_keyboard_button_clear);
		
		digitButton0.setOnClickListener(this);
		digitButton1.setOnClickListener(this);
		digitButton2.setOnClickListener(this);
		digitButton3.setOnClickListener(this);
		digitButton4.setOnClickListener(this);
		digitButton5.setOnClickListener(this);
		digitButton6.setOnClickListener(this);
		digitButton7.setOnClickListener(this);
		digitButton8.setOnClickListener(this);
		digitButton9.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		clearButton.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				passCodeInput.setText("");
				return true;
			}
		});
		
		clearButton.setTypeface(FontLoader.getRegularFont(this));
	}

	@Override
	public void onClick(View v)
	{
		// Clear drops the last character, so 123 becomes 12, and on an empty field it does
		// nothing.
		if(v.getId() == R.id.ir_pass_code_keyboard_button_clear)
		{
			if(passCodeInput.getText().toString().length() > 0)
				passCodeInput.setText(passCodeInput.getText().toString().substring(0, passCodeInput.getText().toString().length() - 1));
		}
		else
		{
			// A digit button's own label is appended as the entered character, so the button texts
			// in the layout decide what gets typed.
			String text = ((Button) v).getText().toString();
			passCodeInput.append(text);
		}
	}
	
	@Override
	public void onBackPressed() {
		// In set mode, back steps backwards instead of leaving, for example from step 2 to step 1,
		// and then re-titles and clears the field.
		String mode = getIntent().getStringExtra("MODE");
		if(mode.equals(modeSet))
		{
	    	if(step == 0)
	    		super.onBackPressed();
	    	else
	    	{
	    		step--;
	    		// Without an enabled code, step 0 would ask to verify a code that does not exist,
	    		// so reaching it leaves the screen instead.
	    		if(!AppSettings.isPassCodeEnabled() && step == 0)
	    			super.onBackPressed();
	    		else
	    		{
		    		updateTitle();
		    		passCodeInput.setText("");
	    		}
	    	}
	    }
		else if(!mode.equals(modeValidate))
			super.onBackPressed();
	}
}
