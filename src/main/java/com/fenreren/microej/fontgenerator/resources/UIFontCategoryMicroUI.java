/*
 * Builds a fixed table of script categories, each a name paired with a numeric id, and looks
 * entries up by name or by id. Every lookup scans the inherited byNames array linearly.
 * getFontCategory wraps the id scan and raises a Defect on a miss. isFontCategoryValid accepts
 * listed ids and also any id at or above the custom id. A shared instance is created when the
 * class is initialized.
 */
package com.fenreren.microej.fontgenerator.resources;

import com.fenreren.microej.fontgenerator.Defect;

public class UIFontCategoryMicroUI extends UIFontCategory
{
	
	/**
	 * Identifier of a custom category, greater than every predefined category identifier.
	 */
	private static final int CUSTOM_ID = 81;
	
	
	/**
	 * Singleton used to build FontCategory associated to microUI.
	 */
	public static UIFontCategoryMicroUI Singleton = new UIFontCategoryMicroUI();
	
	/**
	 * The identifier of a custom category.
	 */
	public int getCustomID() {
		return CUSTOM_ID;
	}
	
	
	public  UIFontCategoryMicroUI( )
	{
		
		 // Ids follow neither name order nor position and they skip values (12, 13, 15 and 20 are
		 // absent), so an id cannot be derived from its place in this list. The highest listed id
		 // is 80, one below CUSTOM_ID.
		 super(new FontCategory[] {
		  	new FontCategory("Arabic",1)
		  	,new FontCategory("Armenian",2)
		  	,new FontCategory("Balinese",3)
		  	,new FontCategory("Bamum",76)
		  	,new FontCategory("Batak",79)
		  	,new FontCategory("Bengali",4)
		  	,new FontCategory("Bopomofo",5)
		  	,new FontCategory("Braille",6)
		  	,new FontCategory("Buginese",7)
		  	,new FontCategory("Buhid",8)
		  	,new FontCategory("Canadian Aboriginal",9)
		  	,new FontCategory("Cham",71)
		  	,new FontCategory("Cherokee",10)
		  	,new FontCategory("Common",62)
		  	,new FontCategory("Coptic",11)
		  	,new FontCategory("Cyrillic",14)
		  	,new FontCategory("Devanagari",16)
		  	,new FontCategory("Ethiopic",17)
		  	,new FontCategory("Georgian",18)
		  	,new FontCategory("Glagolitic",19)
		  	,new FontCategory("Greek",21)
		  	,new FontCategory("Gujarati",22)
		  	,new FontCategory("Gurmukhi",23)
		  	,new FontCategory("Han",24)
		  	,new FontCategory("Hangul",25)
		  	,new FontCategory("Hanunoo",26)
		  	,new FontCategory("Hebrew",27)
		  	,new FontCategory("Hiragana",28)
		  	,new FontCategory("Inherited",63)
		  	,new FontCategory("Javanese",77)
		  	,new FontCategory("Kannada",29)
		  	,new FontCategory("Katakana",30)
		  	,new FontCategory("Kayah Li",69)
		  	,new FontCategory("Khmer",32)
		  	,new FontCategory("Lao",33)
		  	,new FontCategory("Latin",34)
		  	,new FontCategory("Lepcha",65)
		  	,new FontCategory("Limbu",35)
		  	,new FontCategory("Lisu",75)
		  	,new FontCategory("Malayalam",36)
		  	,new FontCategory("Mandaic",80)
		  	,new FontCategory("Meetei Mayek",78)
		  	,new FontCategory("Mongolian",37)
		  	,new FontCategory("Myanmar",38)
		  	,new FontCategory("New Tai Lue",39)
		  	,new FontCategory("Nko",40)
		  	,new FontCategory("Ogham",41)
		  	,new FontCategory("Ol Chiki",66)
		  	,new FontCategory("Oriya",42)
		  	,new FontCategory("Phags Pa",44)
		  	,new FontCategory("Rejang",70)
		  	,new FontCategory("Runic",46)
		  	,new FontCategory("Samaritan",74)
		  	,new FontCategory("Saurashtra",68)
		  	,new FontCategory("Sinhala",48)
		  	,new FontCategory("Sundanese",64)
		  	,new FontCategory("Syloti Nagri",49)
		  	,new FontCategory("Syriac",50)
		  	,new FontCategory("Tagalog",51)
		  	,new FontCategory("Tagbanwa",52)
		  	,new FontCategory("Tai Le",53)
		  	,new FontCategory("Tai Tham",72)
		  	,new FontCategory("Tai Viet",73)
		  	,new FontCategory("Tamil",54)
		  	,new FontCategory("Telugu",55)
		  	,new FontCategory("Thaana",56)
		  	,new FontCategory("Thai",57)
		  	,new FontCategory("Tibetan",58)
		  	,new FontCategory("Tifinagh",59)
		  	,new FontCategory("Vai",67)
		  	,new FontCategory("Yi",61)
				});
		
	}

	
	
	/**
	 * This method returns the id of the category with the given name, or -1 if no category has this name.
	 */
	public int getFontCategoryID(final String fontCategory) {
		// The match uses equals on the given name, so it is case-sensitive: "Latin" returns 34
		// while "latin" returns -1. A null name throws NullPointerException as soon as the table
		// has an entry.
		int i = 0;
		while(i<byNames.length)
		{
			if (fontCategory.equals(byNames[i].name)) 
				return byNames[i].id;
			i++;
				
		}
		return -1;

	}
	

	/**
	 * 
	 * @param fontCategoryID
	 * @return
	 */
	public FontCategory getFontCategory(int fontCategoryID) {
		
		final FontCategory fontCategory = fontCategoryFor(fontCategoryID);
		if (fontCategory != null)
			return fontCategory;
		// Unknown ids end here, custom ids such as 81 included, even though isFontCategoryValid
		// accepts those.
		throw new Defect("fontCategoryID "+fontCategoryID+" is not known",null);

	}


	/**
	 * @param fontCategoryID
	 * @return
	 */
	public boolean isFontCategoryValid(int fontCategoryID) {
		// Only ids below the custom id need a table entry. For example, 34 gives true, 12 gives
		// false because it is unlisted, 0 and negative ids give false, and 81 or 500 give true
		// without any lookup.
		if (fontCategoryID<this.getCustomID() && fontCategoryFor(fontCategoryID)==null)
				return false;
		else
			return true;
	}


	/**
	 * Returns the first entry whose id matches, or null when none does; both getFontCategory and
	 * isFontCategoryValid rely on this null to detect a miss.
	 */
	private FontCategory fontCategoryFor(int fontCategoryID) {
		
		for (int i = 0 ; i< byNames.length;i++)
		{
			if (byNames[i].id==fontCategoryID)
				return byNames[i];
		}
		return null;
	}
	
}
