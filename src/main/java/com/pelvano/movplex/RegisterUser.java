/*
 * Runs the sign-up and profile-edit screen. onCreate fills the form from the stored profile when
 * that profile has an id; otherwise the form starts blank in new-user mode. The date, gender, city
 * and photo controls are wired to listener objects that are built with this activity. The static
 * methods take the activity as an argument and read or change its private state, so code holding
 * the instance can drive the form. A picked photo comes back through onActivityResult as a scaled
 * bitmap, and submitRegistration validates the form and posts it, with that photo, to the
 * registration web service.
 */
package com.pelvano.movplex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.pelvano.movplex.adapters.CityListAdapter;
import com.pelvano.movplex.controllers.CitiesController;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.models.Cities;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.BitmapHelper;
import com.pelvano.movplex.tools.DateTimeLib;
import com.pelvano.movplex.tools.General;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.PhotoClickListener;
import unnamed.PhotoDialogClickListener;
import unnamed.BirthDateSetListener;
import unnamed.GenderClickListener;
import unnamed.CityClickListener;
import unnamed.FocusRequestListener;
import unnamed.FocusRequestClickListener;
import unnamed.SecondFocusRequestListener;
import unnamed.SecondFocusRequestClickListener;
import unnamed.ThirdFocusRequestListener;
import unnamed.ThirdFocusRequestClickListener;
import unnamed.RegisterSubmitClickListener;
import unnamed.RegisterCallback;

public class RegisterUser extends Activity {
	/**
	 * Holds the stored profile after onCreate; once validation passes, a new Profiles built from
	 * the form replaces it, and the request parameters are read back from it.
	 */
	private Profiles profile;
	/**
	 * -1 means no gender is chosen yet, and submitRegistration refuses that value; onCreate uses a
	 * stored value as an index into the genders string array.
	 */
	private int gender = -1;
	/**
	 * Empty means no city is chosen, and submitRegistration rejects the form while it stays empty.
	 */
	private String cityId = "";
	/**
	 * Empty for a new user; for an existing profile its id is copied here and later sent as the Id
	 * parameter.
	 */
	private String userId = "";
	/**
	 * Turns false only when the stored profile has an id; it decides whether isAddNew is sent as
	 * yes and whether an AvatarUrl is built.
	 */
	private boolean isNewUser = true;
	
	private AQuery query;
	private CitiesController citiesController = new CitiesController();
	
	/**
	 * Null until a date is set, either from the stored profile or through setBirthDate; a null or
	 * future date fails validation.
	 */
	private Date birthDate;
    /**
     * Points at this activity, so the static methods have a context for strings, dialogs and
     * hiding the keyboard.
     */
    private Activity activity;
    
    /**
     * Assigned only in onActivityResult after a photo is picked, so an avatar that was only loaded
     * from the profile URL is never uploaded again.
     */
    private Bitmap avatarBitmap;
    private ImageView avatarView;

    /**
     * These static accessors take an instance and read or write its private fields for code
     * outside the class.
     */
    public static Activity getActivity(RegisterUser user) {
        return user.activity;
    }

    public static AQuery getQuery(RegisterUser user) {
        return user.query;
    }

    public static void setBirthDate(RegisterUser user, Date birthDate) {
        user.birthDate = birthDate;
    }

    public static void setGender(RegisterUser user, int gender) {
        user.gender = gender;
    }

    public static void setCityId(RegisterUser user, String cityId) {
        user.cityId = cityId;
    }

    public static boolean isNewUser(RegisterUser user) {
        return user.isNewUser;
    }

    public static ImageView getAvatarView(RegisterUser user) {
        return user.avatarView;
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_user);
		query = new AQuery(this);
		activity = this;
		
		// General.getProfile may give null or a profile without an id, and both cases leave the
		// screen in new-user mode with empty fields.
		profile = General.getProfile();
		if (profile != null)
		{
			if (profile.getId() != null)
			{
				isNewUser = false;
				userId = profile.getId();
				
				// An avatar URL of "-" marks a profile without a photo, so nothing is loaded into
				// the image view.
				if (!profile.getAvatarUrl().equals("-"))
				{
					// AQuery loads the image asynchronously with memory caching on and file
					// caching off, and fades it in.
					query.id(R.id.img_avatar).image(profile.getAvatarUrl(), true, false, 0, 0, null, AQuery.FADE_IN);						
				}
				query.id(R.id.lbl_email).text(profile.getEmail());
				query.id(R.id.lbl_fullname).text(profile.getFullName());
				query.id(R.id.lbl_address).text(profile.getAddress());
				query.id(R.id.lbl_phone).text(profile.getPhone());
				
				gender = profile.getGender();
				cityId = profile.getCityId();
				birthDate = profile.getDateBrith();
				
				query.id(R.id.lbl_dob).text(DateTimeLib.GetIndonesiaDateFromDate(profile.getDateBrith()));

				// The stored gender must be a valid index into R.array.genders; for example, 1
				// shows the second entry.
				Resources res = getResources();
				String[] itemsList = res.getStringArray(R.array.genders);
				query.id(R.id.lbl_gender).text(itemsList[gender]);

				query.id(R.id.lbl_city).text(citiesController.getCity(cityId));				
			}
		}
		
		// Kept so that onActivityResult can show the picked photo and submitRegistration can check
		// whether the view has a drawable.
		avatarView = query.id(R.id.img_avatar).getImageView();
		query.id(R.id.btn_add_photo).clicked(new PhotoClickListener(this));		
		
        // TYPE_NULL keeps the soft keyboard closed on the date, gender and city fields. Both focus
        // changes and clicks are routed to listeners, so a tap that only gives the field focus is
        // handled as well as a later click.
        query.id(R.id.lbl_dob).getEditText().setInputType(InputType.TYPE_NULL);
        query.id(R.id.lbl_dob).getEditText().setOnFocusChangeListener(new FocusRequestListener(this));
        query.id(R.id.lbl_dob).clicked(new FocusRequestClickListener(this));

        query.id(R.id.lbl_gender).getEditText().setInputType(InputType.TYPE_NULL);
        query.id(R.id.lbl_gender).getEditText().setOnFocusChangeListener(new SecondFocusRequestListener(this));
        query.id(R.id.lbl_gender).clicked(new SecondFocusRequestClickListener(this));

        query.id(R.id.lbl_city).getEditText().setInputType(InputType.TYPE_NULL);
        query.id(R.id.lbl_city).getEditText().setOnFocusChangeListener(new ThirdFocusRequestListener(this));
        query.id(R.id.lbl_city).clicked(new ThirdFocusRequestClickListener(this));
        
        
        query.id(R.id.btn_reg_submit).clicked(new RegisterSubmitClickListener(this));
        
	}
    
    /**
     * Checks the fields in a fixed order, shows only the first failure in an error dialog and then
     * stops; the request is sent only when every check passes. For example, an empty email
     * together with an empty password reports only the email.
     */
    public static void submitRegistration(RegisterUser user) {
    	String title = user.activity.getString(R.string.Validation);
    	String mustFilledString = user.activity.getString(R.string.MustFilled);
    	
    	boolean valid = false;
    	
        String userEmail = user.query.id(R.id.lbl_email).getTextView().getText().toString().trim();
        
        String userPassword = user.query.id(R.id.lbl_password).getTextView().getText().toString().trim();
        String userFullName = user.query.id(R.id.lbl_fullname).getTextView().getText().toString().trim();
        String userAddress = user.query.id(R.id.lbl_address).getTextView().getText().toString().trim();
        String userPhone = user.query.id(R.id.lbl_phone).getTextView().getText().toString().trim();
        // Address and phone are optional; when empty they are sent as "-" rather than as empty
        // strings.
        if (userAddress.contentEquals("")) {userAddress = "-";}
        if (userPhone.contentEquals("")) {userPhone = "-";}

        
    	if (userEmail.contentEquals(""))
    	{
    		General.ShowErrorMessage(user.activity, title, "Email " + mustFilledString);
    	}
    	else if (!General.eMailValidation(userEmail))
    	{
    		General.ShowErrorMessage(user.activity, title, user.activity.getString(R.string.email_valid));
    	}
    	else if (userEmail.contains(" "))
    	{
    		// This space check runs after General.eMailValidation, so it only reports addresses
    		// that the validator has already accepted.
    		General.ShowErrorMessage(user.activity, title, user.activity.getString(R.string.no_space));
    	}
    	else if (userPassword.contentEquals(""))
    	{
    		General.ShowErrorMessage(user.activity, title, "Password " + mustFilledString);
    	}
    	else if (userPassword.contains(" "))
    	{
    		General.ShowErrorMessage(user.activity, title, user.activity.getString(R.string.no_space));
    	}
    	else if (userFullName.contentEquals(""))
    	{
    		General.ShowErrorMessage(user.activity, title, "Full Name " + mustFilledString);
    	}
    	else 
        {
            // The birth date is compared with the current moment, so only a date later than now is
            // rejected.
            Date today = new Date();
    		if (user.birthDate == null)
    		{
    			General.ShowErrorMessage(user.activity, title, "Date Of Birth " + mustFilledString);
    		}
    		else if (user.birthDate.after(today))
    		{
    			General.ShowErrorMessage(user.activity, title, user.activity.getString(R.string.future_date));
    		}
        	else if (user.gender == -1)
        	{
        		General.ShowErrorMessage(user.activity, title, "Gender " + mustFilledString);
        	}
        	else if (user.cityId.contentEquals(""))
        	{
        		General.ShowErrorMessage(user.activity, title, "City " + mustFilledString);
        	}
        	else
        	{
        		// The Profiles loaded in onCreate is replaced here; the Facebook id is always "-"
        		// for this form.
        		user.profile = new Profiles();
        		user.profile.setId(user.userId);
        		user.profile.setFacebookId("-");
        		user.profile.setFullName(userFullName);
        		user.profile.setUserPassword(userPassword);
        		user.profile.setEmail(userEmail);
        		user.profile.setGender(user.gender);
        		user.profile.setCityId(user.cityId);
        		user.profile.setDateBrith(user.birthDate);        		
        		// Single and double quotes in the address become backticks, so O'Neil "Rd" is sent
        		// as O`Neil `Rd`; the name and phone are not changed.
        		userAddress = userAddress.replace("'", "`");
        		userAddress = userAddress.replace("\"", "`");
        		user.profile.setAddress(userAddress);
        		user.profile.setPhone(userPhone);
        		
        		valid = true;
        	}
        }

    	if (valid)
    	{
    		OptionsController options = new OptionsController();
    		String appId = options.getAppId();
    		String imgValue = "no";
    		String avatar = "";

    		// The default web-service parameters from General are the base, and the form values
    		// are added on top of them.
    		Map<String, Object> params = General.getDefaultWSParameters();
            params.put("Id", user.profile.getId());
            params.put("FacebookId", user.profile.getFacebookId());
            params.put("UserPassword", user.profile.getUserPassword());
            params.put("FullName", user.profile.getFullName());
            params.put("CityId", user.profile.getCityId());
            params.put("Email", user.profile.getEmail());
            params.put("AppId", appId);
            // Gender and date of birth are sent as strings, with the date formatted by
            // DateTimeLib.GetDateString.
            params.put("Gender", String.valueOf(user.profile.getGender()));
            params.put("DateBrith", DateTimeLib.GetDateString(user.profile.getDateBrith()));
            params.put("Address", user.profile.getAddress());
            params.put("Phone", user.profile.getPhone());
            
            // New users send isAddNew "yes" and an empty AvatarUrl. Existing users send "no" and
            // an AvatarUrl built from their id, so id 42 gives 42.jpg; an existing user with an
            // empty id sends an empty AvatarUrl.
            if (user.isNewUser) 
            {
            	imgValue = "yes";
            } else {
            	if (!user.profile.getId().equals("")) {	
            		avatar = user.profile.getId() + ".jpg";            		
            	}
            }

            params.put("AvatarUrl", avatar);
            params.put("isAddNew", imgValue);
            // The photo is sent only when the view shows something and a picked bitmap exists. It
            // is compressed to JPEG at quality 80 and Base64-encoded with DEFAULT flags, which
            // insert line breaks into the text.
            if (user.avatarView.getDrawable() != null && user.avatarBitmap != null)
            {
                ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            	user.avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayBitmapStream);
                params.put("ImgAvatar", Base64.encodeToString(byteArrayBitmapStream.toByteArray(), Base64.DEFAULT));
            }
            else
            {
                // When there is no photo, ImgAvatar is still sent, as an empty string.
                params.put("ImgAvatar", "");
            }
            
            // AQuery shows this dialog while the request runs; the request asks for gzip encoding,
            // and the reply is handed to RegisterCallback.
            ProgressDialog progress = new ProgressDialog(user);
            progress.setTitle(user.getString(R.string.loading));
            progress.setMessage(user.getString(R.string.wait_loading));

            user.query.progress(progress).ajax("https://ws.example/WebServiceHD/RegisterMovPlex3.php", params, String.class, new RegisterCallback(user).header("Accept-Encoding", "gzip"));
    	} 
    }
    
    /**
     * Hides the keyboard, then lists R.array.photo_options in a dialog whose choice goes to
     * PhotoDialogClickListener.
     */
    public static void showPhotoOptions(RegisterUser user){
    	General.HideKeyboard(user.activity);
    	
    	ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(user.activity, R.array.photo_options, android.R.layout.select_dialog_item);
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(user.activity);
    	builder.setTitle("Select an Action");
    	builder.setAdapter(adapter, new PhotoDialogClickListener(user));
    	AlertDialog alert = builder.create();
    	alert.show();      

    }

    /**
     * State of the photo pick: getPath writes columnIndex and filePath, and onActivityResult
     * writes uriPath and imagePath.
     */
    private int columnIndex;
    private String filePath;
    private String imagePath;
    private String uriPath;
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
    	// 3 is the request code that pickImage starts with; cancelled picks and other request
    	// codes are ignored.
    	if (requestCode == 3 && resultCode == RESULT_OK) {
	        switch(requestCode) { 
	        
	        case 3:
		        Uri imageUri = data.getData();
		        uriPath = imageUri.getPath();
		        // getPath has to run before decoding because it is what sets filePath; decodeFile
		        // reads that field, not imagePath.
		        imagePath = getPath(imageUri);
		        if (imagePath == null) {
		        	// When the picked item has no file path, a non-cancelable error dialog appears
		        	// and the current photo stays.
		        	new AlertDialog.Builder(activity)
		    		.setIcon(android.R.drawable.ic_dialog_alert)
		    		.setTitle(R.string.Error)
		    		.setMessage(R.string.img_not_found)
		    		.setCancelable(false)
		    		.setPositiveButton(R.string.ok, null)
		    		.show();
		        } else {
			        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
			        // A file that is no image decodes to null and leaves the photo as it was.
			        if (bitmap != null) {
				        // BitmapHelper scales the image with 256 as the height target, and the
				        // full-size original is recycled once the scaled copy is kept for display
				        // and upload.
				        Bitmap scaledBitmap = BitmapHelper.scaleToFitHeight(bitmap, 256);
				        bitmap.recycle();
		    	        avatarBitmap = scaledBitmap;
				        avatarView.setImageBitmap(avatarBitmap);
			        }
		        }
	        	break;
	        
	        }
        }
    }

    /**
     * Queries the MediaStore DATA column of the chosen URI through managedQuery and returns the
     * path in the first row, also storing it in filePath. The cursor is left to the activity to
     * manage and is not closed here.
     */
    public String  getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        // A provider without a file path for the image (no cursor, no data column or no row)
        // gives null, as a missing file does.
        if (cursor == null) {
        	return null;
        }
        columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (columnIndex < 0 || !cursor.moveToFirst()) {
        	return null;
        }
        filePath = cursor.getString(columnIndex);
        return cursor.getString(columnIndex);
    }
    
    /**
     * Opens a chooser for any image content; the 3 passed here is the request code that
     * onActivityResult tests for.
     */
    public static void pickImage(RegisterUser user){
        General.HideKeyboard(user.activity);
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.putExtra("return-data", true);

		intent.setAction(Intent.ACTION_GET_CONTENT);
		user.startActivityForResult(Intent.createChooser(intent,	"Upload Image From ..."), 3);

    }
        
    /**
     * Opens the picker on today, or on the date already in the field after parsing it back with
     * DateTimeLib; the chosen date goes to BirthDateSetListener. Calendar months are zero-based,
     * which is what DatePickerDialog expects.
     */
    public static void showDatePicker(RegisterUser user){
        General.HideKeyboard(user.activity);
        
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        String currentDate = user.query.id(R.id.lbl_dob).getText().toString();
        
        if (!currentDate.equals("")){
            c.setTime(DateTimeLib.GetDateFromIndonesiaDateStringDateInput(currentDate));
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        
    
        DatePickerDialog mDatePicker;
        mDatePicker = new DatePickerDialog(user.activity, new BirthDateSetListener(user), mYear, mMonth, mDay);
        mDatePicker.setTitle("Set Date of Brith");
        mDatePicker.show();  
          
        
    }
    
    /**
     * Lists R.array.genders, the same array whose positions onCreate uses as gender values; the
     * choice goes to GenderClickListener.
     */
    public static void showGenderDialog(RegisterUser user){
    	General.HideKeyboard(user.activity);
    	
    	ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(user.activity, R.array.genders, android.R.layout.select_dialog_item);
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(user.activity);
    	builder.setTitle("Select Gender");
    	builder.setAdapter(adapter, new GenderClickListener(user));
    	AlertDialog alert = builder.create();
    	alert.show();      
    }
    
	/**
	 * Loads the cities in the order CitiesController.getAllOrder returns and shows them with
	 * CityListAdapter; the same list is also handed to CityClickListener.
	 */
	public static void showCityDialog(RegisterUser user){
		General.HideKeyboard(user.activity);
		
	    List<Cities> cities = user.citiesController.getAllOrder();
	    CityListAdapter listAdapter = new CityListAdapter(MovPlex.getAppContext(), R.layout.row_city, cities, user.query);
	    
	    AlertDialog.Builder builder = new AlertDialog.Builder(user.activity);
	    builder.setTitle("Select City");
	    
	    builder.setAdapter(listAdapter, new CityClickListener(user, cities));

	    AlertDialog alert = builder.create();
	    alert.getListView().setSmoothScrollbarEnabled(true);
	    alert.show();
	}

}
