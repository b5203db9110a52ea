package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 支付下单返回
 */
public class PayData implements Serializable {
}
