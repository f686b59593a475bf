package com.ralnenix.ogkit.customer;

public interface CustomerRepository {
}
