package com.drarovia.slsmartshake.Bean;

/**
 * An entry of DetailBean's user name and text list, carried in DetailBean's JSON. The code reads
 * no field of it.
 */
public class TextUserName {
}
