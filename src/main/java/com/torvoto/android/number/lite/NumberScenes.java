package com.torvoto.android.number.lite;

/**
 * Groups scene key strings in one place: animal and object names with numeric suffixes, and the
 * digit strings "1" to "10". The suffixes give 2 sheep, 4 numbered umbrellas, 5 numbered dogs, 5
 * numbered butterflies, 7 cats, 8 chicks, 8 mice, 10 bugs, 10 fish and 11 seahorses. The umbrella,
 * dog and butterfly groups also have spelled-out entries such as dogOne. The fields are public
 * static but not final, so they are not compile-time constants. Any code can reassign one, and
 * every later reader then sees the new value. The values are Strings, so compare them with
 * equals(), which is case-sensitive. The digit entries hold text, not integers, and must be parsed
 * before any arithmetic.
 */
public class NumberScenes {

	public static String SHEEP1 = "sheep1";
	public static String SHEEP2 = "sheep2";
	public static String UMBRELLAONE = "umbrellaOne";
	public static String UMBRELLATWO = "umbrellaTWO";
	public static String UMBRELLA1 = "umbrella1";
	public static String UMBRELLA2 = "umbrella2";
	public static String UMBRELLA3 = "umbrella3";
	public static String UMBRELLA4 = "umbrella4";
	public static String DOGONE = "dogOne";
	public static String DOGTWO = "dogTwo";
	public static String DOGTHREE = "dogThree";
	public static String DOG1 = "dog1";
	public static String DOG2 = "dog2";
	public static String DOG3 = "dog3";
	public static String DOG4 = "dog4";
	public static String DOG5 = "dog5";
	public static String BUTTERFLYONE = "butterflyOne";
	public static String BUTTERFLYTWO = "butterflyTwo";
	public static String BUTTERFLYTHREE = "butterflyThree";
	public static String BUTTERFLYFOUR = "butterflyFour";
	public static String BUTTERFLY1 = "butterfly1";
	public static String BUTTERFLY2 = "butterfly2";
	public static String BUTTERFLY3 = "butterfly3";
	public static String BUTTERFLY4 = "butterfly4";
	public static String BUTTERFLY5 = "butterfly5";
	public static String CAT1 = "cat1";
	public static String CAT2 = "cat2";
	public static String CAT3 = "cat3";
	public static String CAT4 = "cat4";
	public static String CAT5 = "cat5";
	public static String CAT6 = "cat6";
	public static String CAT7 = "cat7";
	public static String CHICK1 = "chick1";
	public static String CHICK2 = "chick2";
	public static String CHICK3 = "chick3";
	public static String CHICK4 = "chick4";
	public static String CHICK5 = "chick5";
	public static String CHICK6 = "chick6";
	public static String CHICK7 = "chick7";
	public static String CHICK8 = "chick8";
	public static String MOUSE1 = "mouse1";
	public static String MOUSE2 = "mouse2";
	public static String MOUSE3 = "mouse3";
	public static String MOUSE4 = "mouse4";
	public static String MOUSE5 = "mouse5";
	public static String MOUSE6 = "mouse6";
	public static String MOUSE7 = "mouse7";
	public static String MOUSE8 = "mouse8";
	public static String BUG1 = "bug1";
	public static String BUG2 = "bug2";
	public static String BUG3 = "bug3";
	public static String BUG4 = "bug4";
	public static String BUG5 = "bug5";
	public static String BUG6 = "bug6";
	public static String BUG7 = "bug7";
	public static String BUG8 = "bug8";
	public static String BUG9 = "bug9";
	public static String BUG10 = "bug10";
	public static String FISH1 = "fish1";
	public static String FISH2 = "fish2";
	public static String FISH3 = "fish3";
	public static String FISH4 = "fish4";
	public static String FISH5 = "fish5";
	public static String FISH6 = "fish6";
	public static String FISH7 = "fish7";
	public static String FISH8 = "fish8";
	public static String FISH9 = "fish9";
	public static String FISH10 = "fish10";
	public static String SEAHORSE1 = "seahorse1";
	public static String SEAHORSE2 = "seahorse2";
	public static String SEAHORSE3 = "seahorse3";
	public static String SEAHORSE4 = "seahorse4";
	public static String SEAHORSE5 = "seahorse5";
	public static String SEAHORSE6 = "seahorse6";
	public static String SEAHORSE7 = "seahorse7";
	public static String SEAHORSE8 = "seahorse8";
	public static String SEAHORSE9 = "seahorse9";
	public static String SEAHORSE10 = "seahorse10";
	public static String SEAHORSE11 = "seahorse11";
	public static String ONE = "1";
	public static String TWO = "2";
	public static String THREE = "3";
	public static String FOUR = "4";
	public static String FIVE = "5";
	public static String SIX = "6";
	public static String SEVEN = "7";
	public static String EIGHT = "8";
	public static String NINE = "9";
	public static String TEN = "10";

}
