package com.fenreren.microej.fontgenerator.model;

import java.util.Vector;

/**
 * Class Group is composed of:
 * firstIndex: defining the first index of a group range
 * nbValidImages: containing the number of valid images stored in the group
 * vectorImages: containing the images of the group
 */
public class Group {
	public int i;
	public int firstIndex=0;
	public int nbValidImages=0;
	public int nbRealImages=0;
	public int nbFakeImages=0;
	public Vector<Integer> vectorImages;

	/**
	 * Starts empty with all counters at zero; only firstIndex comes from the argument.
	 */
	public Group(int index) {
		vectorImages=new Vector<Integer>();
		firstIndex=index;
	}
}
