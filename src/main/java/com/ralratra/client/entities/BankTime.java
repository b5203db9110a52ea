package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 银行处理时间
 */
public class BankTime implements Serializable {
}
