package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 城市
 */
public class City implements Serializable {
}
