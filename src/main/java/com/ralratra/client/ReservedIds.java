package com.ralratra.client;

public final class ReservedIds {
}
